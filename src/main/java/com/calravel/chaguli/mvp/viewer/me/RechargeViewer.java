/*
 * Two no-argument actions with typed results: Recharge pairs with RechargeResult taking a
 * RechargeOrder, and getDetail with getResult taking a Recharge.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Recharge;
import com.calravel.chaguli.model.me.RechargeOrder;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface RechargeViewer extends BaseViewer{

    void Recharge();

    void RechargeResult(RechargeOrder rechargeOrder);

    void getDetail();

    void getResult(Recharge recharge);
}
