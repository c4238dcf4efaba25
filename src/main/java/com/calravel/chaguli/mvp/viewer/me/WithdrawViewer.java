/*
 * Two no-argument actions, beforeWithdraw and applyWithdraw; checkResult receives a WithdrawBefore
 * and applyResult an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.WithdrawBefore;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface WithdrawViewer extends BaseViewer{

    void checkResult(WithdrawBefore withdrawBefore);

    void applyWithdraw();

    void applyResult(Object object);

    void beforeWithdraw();
}
