/*
 * Pairs a no-argument getCoupon with getResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface GetCouponViewer extends BaseViewer{

    void getCoupon();

    void getResult(Object object);

}
