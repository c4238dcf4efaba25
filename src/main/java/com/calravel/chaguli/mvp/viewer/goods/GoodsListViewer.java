/*
 * View contract with a no-argument getGoodsList call and GoodsListResult, which receives a
 * GoodsList.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.goods.GoodsList;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface GoodsListViewer extends BaseViewer {
    void getGoodsList();

    void GoodsListResult(GoodsList goodsList);

}
