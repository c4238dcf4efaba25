/*
 * Covers top-ups: the amounts on offer, buying one with a chosen payment method, the paged history
 * filtered by type, and one record fetched by id. The purchase is a POST that returns a
 * RechargeOrder; the others are GETs parsed as RechargeMoney, List<RechargeDetail> or Recharge.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Recharge;
import com.calravel.chaguli.model.me.RechargeDetail;
import com.calravel.chaguli.model.me.RechargeMoney;
import com.calravel.chaguli.model.me.RechargeOrder;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class RechargeInteractor extends BaseInteractor {


    /**
     * Sets the list flag with RechargeMoney.class as the type and passes the page to get(page)
     * without size or offset parameters.
     */
    public void RechargeList(int page, Action1<Object> action) {
        builder.setAction(action)
                .setType(RechargeMoney.class)
                .setUrl("http://api.example/api.php?app=recharge&act=index")
                .setIsList(true)
                .getVolley()
                .get(page);

    }

    /**
     * Posts the chosen id and pay_method as alternating key-value arguments; the reply is parsed
     * as a RechargeOrder.
     */
    public void Recharge(String id, String payMethod, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("id", id, "pay_method", payMethod);
        builder.setAction(action)
                .setType(RechargeOrder.class)
                .setUrl("http://api.example/api.php?app=recharge&act=buy")
                .getVolley()
                .post(params);
    }

    public void RechargeDetail(int page, String type, Action1<Object> action) {
        // The type value filters the history; with 16 rows per page, page 1 sends offset 16.
        MyHttpParams params = new MyHttpParams("type", type, "pagesize", "16", "offset", page * 16);
        builder.setAction(action)
                .setType(new TypeToken<List<RechargeDetail>>() {
                }.getType())
                .setUrl("http://api.example/api.php?app=recharge&act=history")
                .setIsList(true)
                .getVolley()
                .get(params);
    }

    /**
     * Uses the act named jiesuan and sends the id as a GET parameter, with the reply parsed as a
     * Recharge.
     */
    public void getDetail(String id, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(Recharge.class)
                .setUrl("http://api.example/api.php?app=recharge&act=jiesuan")
                .getVolley()
                .get(params);
    }
}
