/*
 * OrderComplete takes an order_sn string, and OrderCompleteResult receives an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface OrderConfirmViewer extends BaseViewer {
    void OrderComplete(String order_sn);


    void OrderCompleteResult(Object result);
}
