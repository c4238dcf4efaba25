/*
 * Pairs a no-argument getRechargeList with RechargeList, which receives one RechargeMoney model.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.RechargeMoney;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface RechargeListViewer extends BaseViewer{

    void getRechargeList();

    void RechargeList(RechargeMoney rechargeMoney);
}
