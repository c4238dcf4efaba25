/*
 * View contract with a no-argument CartOrder call and OrderResult, which receives a CartOrderSn.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.cart.CartOrderSn;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface OrderCartViewer extends BaseViewer {

    void CartOrder();

    void OrderResult(CartOrderSn cartOrderSn);
}
