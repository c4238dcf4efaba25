/*
 * Pairs a no-argument getList with ListResult, which receives a list of Order models.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface OrderListViewer extends BaseViewer{

    void getList();

    void ListResult(List<Order> orders);

}
