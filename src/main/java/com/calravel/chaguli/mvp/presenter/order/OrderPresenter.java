/*
 * Forwards order requests to the interactor and hands each callback result to the viewer. The
 * viewer is typed only as BaseViewer, so the attached viewer must implement the specific interface
 * that each called method casts to.
 */
package com.calravel.chaguli.mvp.presenter.order;

import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.interactor.order.OrderInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.order.AskShippingViewer;
import com.calravel.chaguli.mvp.viewer.order.DelayShouhuoViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderCancelViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderDetailViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderListViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderShouhuoViewer;

import java.util.List;

public class OrderPresenter extends BasePresenter<BaseViewer, OrderInteractor> {


    public void getList(int pager, String status) {
        // Maps "-100" to an empty status, e.g. getList(1, "-100") requests page 1 with status "";
        // a null status throws NullPointerException here.
        if (status.equals("-100")) {
            status = "";
        }
        // Both casts here run only when the callback fires, using whichever viewer is attached
        // then.
        interactor.getOrderList(pager, status, m -> ((OrderListViewer) viewer).ListResult((List<Order>) m));

    }

    /**
     * 获取订单详情
     *
     * @param order_id
     */
    public void getOrderDetail(String order_id) {
        interactor.getOrderDetail(order_id, m -> {
            ((OrderDetailViewer) viewer).orderDetail((Order) m);
        });
    }


    /**
     * 订单取消
     */
    public void orderCancel(String order_id) {
        // These method references cast and bind viewer immediately, so the viewer present at call
        // time receives the result.
        interactor.orderCancel(order_id, ((OrderCancelViewer) viewer)::cancelResult);
    }

    public void orderShouhuo(String order_id) {
        interactor.orderShouhuo(order_id, ((OrderShouhuoViewer) viewer)::shouhuoResult);
    }

    public void delayShouhuo(String order_id) {
        interactor.delayShouhuo(order_id, ((DelayShouhuoViewer) viewer)::delayResult);
    }

    public void askShipping(String order_id) {
        interactor.askShipping(order_id, ((AskShippingViewer) viewer)::askResult);
    }


}
