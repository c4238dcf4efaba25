/*
 * Issues order requests: one list fetch, one detail fetch and four POST calls keyed by an order
 * id. Each method wraps its single argument in MyHttpParams, sets the caller's Action1, a response
 * type and an endpoint on the builder inherited from BaseInteractor, then calls getVolley and
 * sends. Only the two GET calls give a parse type, and the POST calls pass null.
 */
package com.calravel.chaguli.mvp.interactor.order;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class OrderInteractor extends BaseInteractor {

    public void getOrderList(int index, String status, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams("status", status);

        // The anonymous TypeToken subclass keeps the generic List<Order> type at runtime, which a
        // plain class literal cannot. setIsList(true) flags the reply as a list, and index is
        // passed to get alongside the status parameter.
        builder.setType(new TypeToken<List<Order>>() {
        }.getType())
                .setUrl("http://api.shop.example/api.php?app=member&act=order")
                .setIsList(true)
                .setAction(action)
                .getVolley()
                .get(httpParams, index);
    }

    public void getOrderDetail(String id, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams("id", id);

        builder.setAction(action)
                .setType(Order.class)
                .setUrl("http://api.shop.example/api.php?app=member&act=order_detail")
                .getVolley()
                .get(httpParams);
    }

    public void orderCancel(String id, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams("id", id);

        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=member&act=order_cancel")
                .getVolley()
                .post(httpParams);
    }

    public void orderShouhuo(String id, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams("id", id);

        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=member&version=&act=order_shouhuo")
                .getVolley()
                .post(httpParams);
    }

    /**
     * Unlike orderCancel and orderShouhuo, this method and askShipping send the id under the key
     * order_id and target the order app rather than the member app.
     */
    public void delayShouhuo(String id, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams("order_id", id);

        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=order&act=delay_shouhuo")
                .getVolley()
                .post(httpParams);
    }

    public void askShipping(String id, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams("order_id", id);

        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=order&act=ask_shipping")
                .getVolley()
                .post(httpParams);
    }
}
