/*
 * View contract with a no-argument getGoods call and resultGoods, which receives a Goods.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface GoodsViewer extends BaseViewer {
    void getGoods();

    void resultGoods(Goods goods);
}
