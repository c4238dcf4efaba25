/*
 * Handles coupons: a paged list filtered by status, adding a coupon by its sn code with a POST,
 * and claiming one by coupon_id with a GET. The list parses List<Coupon>, adding asks for a
 * String, and claiming passes a null type.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Coupon;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class CouponInteractor extends BaseInteractor {
    /**
     * The status string is sent as given, and the page goes to get(params, page) beside it rather
     * than as an offset parameter.
     */
    public void getList(int page, String status, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("status", status);
        builder.setUrl("http://api.example/api.php?app=coupon&act=index")
                .setType(new TypeToken<List<Coupon>>() {
                }.getType())
                .setIsList(true)
                .setAction(action)
                .getVolley()
                .get(params, page);
    }

    /**
     * The reply is parsed as a plain String instead of a model class.
     */
    public void addCoupon(String sn, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("sn", sn);
        builder.setUrl("http://api.example/api.php?app=coupon&act=add")
                .setType(String.class)
                .setAction(action)
                .getVolley()
                .post(params);
    }

    /**
     * Uses the act named ling and sends the id as a GET parameter, whereas addCoupon posts.
     */
    public void getCoupon(String coupon_id, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("coupon_id", coupon_id);
        builder.setType(null)
                .setUrl("http://api.example/api.php?app=coupon&act=ling")
                .setAction(action)
                .getVolley()
                .get(params);
    }
}
