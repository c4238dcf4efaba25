/*
 * Covers the shop's own profile: loading the shop index, applying to open a shop, sending a sample
 * with the application, reading the income summary and editing shop info. Each method configures
 * the inherited builder in one chain and ends with get or post. The setter order differs between
 * methods, but each sets the action, URL and type before getVolley.
 */
package com.calravel.chaguli.mvp.interactor.factory;

import com.calravel.chaguli.model.shop.Income;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.model.shop.ShopApplyCondition;
import com.calravel.chaguli.model.shop.ShopCondition;
import com.calravel.chaguli.model.shop.ShopIndex;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class ShopInteractor extends BaseInteractor {
    public void getIndex(int page, String shop_id, String category_id, Action1<Object> action) {
        // This is a paged GET whose result is parsed as a single ShopIndex object, with no list
        // flag set.
        MyHttpParams params = new MyHttpParams("shop_id", shop_id, "category_id", category_id);
        builder
                .setUrl("http://api.shop.example/api.php?app=eshop&act=index")
                .setType(ShopIndex.class)
                .setAction(action)
                .getVolley()
                .get(params, page);
    }

    public void apply(ShopApplyCondition condition, Action1<Object> action) {
        // apply and sendSample post the same ShopApplyCondition fields. apply expects a Shop back,
        // while sendSample passes a null result type.
        MyHttpParams params = new MyHttpParams(condition);
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=eshop&act=apply")
                .setType(Shop.class)
                .getVolley()
                .post(params);
    }

    public void sendSample(ShopApplyCondition condition, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(condition);
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=eshop&act=apply_send_sample")
                .setType(null)
                .getVolley()
                .post(params);
    }

    public void getIncome(Action1<Object> action) {
        // The request has no parameters, so the no-argument get() is used.
        builder
                .setAction(action)
                .setType(Income.class)
                .setUrl("http://api.shop.example/api.php?app=income&act=index")
                .getVolley()
                .get();
    }

    public void edit(ShopCondition condition, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(condition);
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=eshop&act=edit_info")
                .setType(Shop.class)
                .getVolley()
                .post(params);
    }
}
