/*
 * Passes shop-order actions (listing, detail, price change, shipping, refund audit) to the
 * interactor and hands each callback's model to a viewer method. The one inherited viewer field is
 * cast to ShopOrderViewer, ShopOrderDetailViewer or ShippingViewer depending on the action, so a
 * screen may only call the methods whose viewer type it implements.
 */
package com.calravel.chaguli.mvp.presenter.factory;

import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.interactor.factory.ShopOrderInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShippingViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopOrderDetailViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopOrderViewer;

import java.util.List;

public class ShopOrderPresenter extends BasePresenter<BaseViewer, ShopOrderInteractor> {

    public void getList(int page, String status, String keyword) {
        // The model is cast to List<Order> without checking element types, so the interactor must
        // deliver a list of Order objects here.
        interactor.getList(page, status, keyword, model -> ((ShopOrderViewer) viewer).getResult((List<Order>) model));
    }

    public void getDetail(String id) {
        interactor.getDetail(id, model -> ((ShopOrderDetailViewer) viewer).getResult((Order) model));
    }

    public void changePrice(String id, String price) {
        interactor.changePrice(id, price, model -> ((ShopOrderDetailViewer) viewer).changeResult(model));
    }

    public void getCompany() {
        // The raw List cast leaves element types to the viewer.
        interactor.getCompany(model -> ((ShippingViewer) viewer).shippingCompany((List) model));
    }

    public void shipping(String order_id, String shipping_company, String shipping_number) {
        interactor.shipping(order_id, shipping_company, shipping_number, model -> ((ShippingViewer) viewer).shippingResult(model));
    }

    public void refundAudit(String order_id, String reason, String status) {
        interactor.refundAudit(order_id, reason, status, model -> ((ShopOrderDetailViewer) viewer).auditResult(model));
    }
}
