/*
 * getList pairs with getGoods, which receives a Goods list; onSale, offSale and deleteGoods take
 * no arguments, and each of their callbacks receives an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface ShopGoodsViewer extends BaseViewer {
    void getList();

    void getGoods(List<Goods> goodses);

    void onSale();

    void onResult(Object result);

    void offSale();

    void offResult(Object result);

    void deleteGoods();

    void deleteResult(Object result);
}
