package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.cart.JieSuanCart;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface JiesuanViewer extends BaseViewer {
    void JieSuan();

    void JieSuanCartGoods(JieSuanCart cart);

    /**
     * The cart id arrives as one String parameter.
     */
    void DelCart(String cartId);

    void DelCartResult(Object result);
}
