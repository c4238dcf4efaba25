/*
 * Pairs a no-argument getList with listResult, which receives a list of Coupon models.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Coupon;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface CouponListViewer extends BaseViewer{

    void getList();

    void listResult(List<Coupon> coupons);

}
