/*
 * View contract with a no-argument getCart call and a callback, named after its type, that
 * receives a CartIndex.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.cart.CartIndex;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface CartIndexViewer extends BaseViewer {
    void getCart();

    void CartIndex(CartIndex cartIndex);
}
