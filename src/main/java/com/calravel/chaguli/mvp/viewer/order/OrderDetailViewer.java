/*
 * Pairs a no-argument getOrderDetail with orderDetail, which receives one Order model.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface OrderDetailViewer extends BaseViewer{

    void getOrderDetail();

    void orderDetail(Order order);

}
