/*
 * View contract with a no-argument getList call and getResult, which receives a list of Order.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface ShopOrderViewer extends BaseViewer {
    void getList();

    void getResult(List<Order> orderList);
}
