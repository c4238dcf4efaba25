/*
 * Pairs a no-argument addCoupon with addResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface AddCouponViewer extends BaseViewer{

    void addCoupon();

    void addResult(Object object);

}
