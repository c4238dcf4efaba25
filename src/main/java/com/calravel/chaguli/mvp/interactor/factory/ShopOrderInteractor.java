/*
 * Handles orders from the seller side: a paged list filtered by status and keyword, order detail,
 * a price change, the list of shipping companies, marking an order as shipped, and auditing a
 * return request. Each method fills MyHttpParams where it has input, configures the inherited
 * builder and sends the request. Reads use GET and are parsed as Order or ShippingCompany types.
 * Changes use POST with a null result type.
 */
package com.calravel.chaguli.mvp.interactor.factory;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.model.shop.ShippingCompany;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Action1;

public class ShopOrderInteractor extends BaseInteractor {
    public void getList(int page, String status, String keyword, Action1<Object> action) {
        // Status and keyword go as fields, while the page goes separately to get(params, page);
        // the response is parsed as a list of Order.
        MyHttpParams params = new MyHttpParams("status", status, "keyword", keyword);
        Type type = new TypeToken<List<Order>>() {
        }.getType();
        builder.setAction(action)
                .setType(type)
                .setIsList(true)
                .setUrl("http://api.shop.example/api.php?app=shop_order&act=index")
                .getVolley()
                .get(params, page);
    }

    public void getDetail(String id, Action1<Object> action) {
        // The same Order model is used here to parse one order as a single object, not a list.
        MyHttpParams params = new MyHttpParams("id", id);
        builder
                .setAction(action)
                .setType(Order.class)
                .setUrl("http://api.shop.example/api.php?app=shop_order&act=detail")
                .getVolley()
                .get(params);
    }

    public void changePrice(String id, String price, Action1<Object> action) {
        // The price is forwarded as the string given, with no parsing or range check here.
        MyHttpParams params = new MyHttpParams("id", id, "price", price);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=member&act=order_change_price")
                .getVolley()
                .post(params);
    }

    public void getCompany(Action1<Object> action){
        // There are no parameters and no page number, so the whole company list is requested in
        // one GET.
        Type type = new TypeToken<List<ShippingCompany>>() {
        }.getType();
        builder
                .setAction(action)
                .setType(type)
                .setIsList(true)
                .setUrl("http://api.shop.example/api.php?app=member&act=shipping_company")
                .getVolley()
                .get();
    }

    public void shipping(String order_id,String shipping_company,String shipping_number,Action1<Object> action){
        // MyHttpParams takes alternating key and value arguments, here the order id, the shipping
        // company and the tracking number.
        MyHttpParams params = new MyHttpParams("order_id", order_id,"shipping_company",shipping_company,"shipping_number",shipping_number);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=member&version=&act=shop_order_fahuo")
                .getVolley()
                .post(params);
    }

    public void refundAudit(String order_id, String reason, String status, Action1<Object> action){
        // reason and status are forwarded unchanged, and their allowed values are not checked
        // here.
        MyHttpParams params = new MyHttpParams("order_id", order_id,"reason",reason,"status",status);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=member&act=order_check_return_goods")
                .getVolley()
                .post(params);
    }
}
