/*
 * Two no-argument requests, history and freeze money, each paired with a result method; both
 * results arrive as lists of Withdraw.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Withdraw;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface WithdrawHistoryViewer extends BaseViewer{

    void withdrawHistory();

    void historyResult(List<Withdraw> withdraws);

    void getFreezeMoney();

    void freezeMoney(List<Withdraw> withdraws);

}
