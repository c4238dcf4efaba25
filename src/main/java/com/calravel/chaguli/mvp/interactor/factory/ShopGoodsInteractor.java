/*
 * Wraps the shop owner's goods operations: listing the shop's own goods, putting an item on or off
 * sale, deleting it, creating it and editing it. Each method builds form parameters, configures
 * the inherited builder with the caller's action, a result type and a URL, and then sends the
 * request. Only the listing uses GET, with a page number and a list type. The rest use POST and
 * pass a null type.
 */
package com.calravel.chaguli.mvp.interactor.factory;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.GoodsCondition;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Action1;

public class ShopGoodsInteractor extends BaseInteractor {
    public void getGoods(int page, String keyword, String option, Action1<Object> action) {
        // Paging is not computed here as it is for income; the page number goes to get(params,
        // page) alongside the keyword and option fields.
        MyHttpParams params = new MyHttpParams("keyword", keyword, "option", option);
        Type type = new TypeToken<List<Goods>>() {
        }.getType();
        builder
                .setAction(action)
                .setType(type)
                .setIsList(true)
                .setUrl("http://api.shop.example/api.php?app=eshop&act=my_goods")
                .getVolley()
                .get(params, page);
    }

    public void onSale(String goods_id, Action1<Object> action) {
        // onSale, offSale and delete differ only in the act value of the URL, and each sends the
        // single goods_id field.
        MyHttpParams params = new MyHttpParams("goods_id", goods_id);
        builder
                .setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=goods&act=on_sale")
                .getVolley()
                .post(params);
    }

    public void offSale(String goods_id, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("goods_id", goods_id);
        builder
                .setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=goods&act=off_sale")
                .getVolley()
                .post(params);
    }
    public void delete(String goods_id, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("goods_id", goods_id);
        builder
                .setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=goods&act=delete")
                .getVolley()
                .post(params);
    }

    public void publish(GoodsCondition condition, Action1<Object> action) {
        // The whole condition object becomes the form body, so publish and edit send the same
        // fields and differ only in the create or edit endpoint.
        MyHttpParams params = new MyHttpParams(condition);
        builder
                .setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=goods&act=create")
                .getVolley()
                .post(params);
    }

    public void edit(GoodsCondition condition, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(condition);
        builder
                .setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=goods&act=edit")
                .getVolley()
                .post(params);
    }
}
