/*
 * Pairs getRechargeDetail with a list-of-RechargeDetail callback; this interface does not extend
 * BaseViewer.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.RechargeDetail;

import java.util.List;

public interface RechargeDetailViewer{

    void getRechargeDetail();

    void RechargeDetail(List<RechargeDetail> rechargeDetails);
}
