package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.cart.JieSuanCart;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface JiesuanViewer extends BaseViewer {
    void JieSuan();

    void JieSuanCartGoods(JieSuanCart cart);

    /**
     * The ids arrive together in one String parameter.
     */
    void DelCart(String ids);

    void DelCartResult(Object result);
}
