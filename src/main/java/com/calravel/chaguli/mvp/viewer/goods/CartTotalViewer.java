/*
 * View contract with a no-argument getCartTotal call and cartTotal, which receives a CartTotal.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.cart.CartTotal;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface CartTotalViewer extends BaseViewer {

    void getCartTotal();

    void cartTotal(CartTotal cartTotal);
}
