/*
 * getDetail pairs with getResult, which receives an Order; changePrice and refundAudit take no
 * arguments and report through callbacks that receive an Object.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface ShopOrderDetailViewer extends BaseViewer {
    void getDetail();

    void getResult(Order order);

    void changePrice();

    void changeResult(Object result);

    void refundAudit();

    void auditResult(Object result);
}
