/*
 * Passes coupon list, add and fetch requests to the inherited interactor and returns each result
 * to the viewer, cast to the interface that call needs.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.CouponInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.me.AddCouponViewer;
import com.calravel.chaguli.mvp.viewer.me.CouponListViewer;
import com.calravel.chaguli.mvp.viewer.me.GetCouponViewer;

import java.util.List;

public class CouponPresenter extends BasePresenter<BaseViewer, CouponInteractor> {

    public void getList(int page, String status) {
        interactor.getList(page, status, (result) -> ((CouponListViewer) viewer).listResult((List) result));
    }

    public void addCoupon(String sn) {
        interactor.addCoupon(sn, (result -> ((AddCouponViewer) viewer).addResult(result)));
    }

    public void getCoupon(String couponId) {
        // Casts and binds the viewer when the request starts, unlike the lambdas above, which read
        // it only when the result arrives.
        interactor.getCoupon(couponId, ((GetCouponViewer) viewer)::getResult);
    }
}
