/*
 * addCart takes a list of AddCartGoods, so several items go in one call, and addCartResult
 * receives a CartTotal.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.cart.AddCartGoods;
import com.calravel.chaguli.model.cart.CartTotal;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface AddGoodsCartViewer extends BaseViewer {

    void addCart(List<AddCartGoods> goodsList);

    void addCartResult(CartTotal cartTotal);
}
