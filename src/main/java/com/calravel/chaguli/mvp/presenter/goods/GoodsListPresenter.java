/*
 * Fetches one page of goods matching a GoodsListCondition through the interactor and passes the
 * callback's result, cast to GoodsList, to the viewer's GoodsListResult.
 */
package com.calravel.chaguli.mvp.presenter.goods;

import com.calravel.chaguli.model.goods.GoodsList;
import com.calravel.chaguli.model.goods.GoodsListCondition;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.goods.GoodsListViewer;

public class GoodsListPresenter extends BasePresenter<GoodsListViewer, GoodsInteractor> {

    public void getGoodsList(int page, GoodsListCondition condition) {
        interactor.getGoodsList(page, condition, object -> {
            viewer.GoodsListResult((GoodsList) object);
        });
    }

}
