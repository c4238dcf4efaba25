/*
 * Sends goods requests to the interactor and delivers each callback payload to the viewer, which
 * is cast on every call: listing, on-sale, off-sale and delete report to a ShopGoodsViewer, while
 * publish and edit report to a GoodsPublishViewer.
 */
package com.calravel.chaguli.mvp.presenter.factory;

import com.calravel.chaguli.model.goods.GoodsCondition;
import com.calravel.chaguli.mvp.interactor.factory.ShopGoodsInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.factory.GoodsPublishViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopGoodsViewer;

import java.util.List;

public class ShopGoodsPresenter extends BasePresenter<BaseViewer,ShopGoodsInteractor>{

    public void getGoods(int page,String keyword,String option) {
        interactor.getGoods(page, keyword, option, o -> ((ShopGoodsViewer) viewer).getGoods((List) o));
    }


    public void onSale(String goods_id) {
        // The payload is passed on without a cast, as it is for offResult, deleteResult,
        // publishResult and editResult; only the listing callback casts it.
        interactor.onSale(goods_id,o -> ((ShopGoodsViewer) viewer).onResult(o));
    }
    public void offSale(String goods_id) {
        interactor.offSale(goods_id,o -> ((ShopGoodsViewer) viewer).offResult(o));
    }
    public void delete(String goods_id) {
        interactor.delete(goods_id,o -> ((ShopGoodsViewer) viewer).deleteResult(o));
    }




    public void publish(GoodsCondition condition) {
        interactor.publish(condition,o -> ((GoodsPublishViewer) viewer).publishResult(o));
    }

    public void edit(GoodsCondition condition) {
        interactor.edit(condition,o -> ((GoodsPublishViewer) viewer).editResult(o));
    }

}
