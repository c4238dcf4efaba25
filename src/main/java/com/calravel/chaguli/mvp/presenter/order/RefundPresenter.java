/*
 * Passes refund and return-goods requests built from a RefundCondition to the interactor, sending
 * each result to the viewer's RefundResult.
 */
package com.calravel.chaguli.mvp.presenter.order;

import com.calravel.chaguli.model.order.RefundCondition;
import com.calravel.chaguli.mvp.interactor.order.RefundInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.order.RefundViewer;

public class RefundPresenter extends BasePresenter<RefundViewer, RefundInteractor> {

    public void Refund(RefundCondition condition) {
        interactor.Refund(condition, viewer::RefundResult);
    }

    public void ReturnGoods(RefundCondition condition) {
        // Reuses RefundResult, so the callback alone doesn't show which request answered.
        interactor.ReturnGoods(condition, viewer::RefundResult);
    }

}
