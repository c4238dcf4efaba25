/*
 * Submits refund and return-goods requests, each posting the fields of a RefundCondition through
 * the builder inherited from BaseInteractor and reporting back through the caller's Action1.
 */
package com.calravel.chaguli.mvp.interactor.order;

import com.calravel.chaguli.model.order.RefundCondition;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class RefundInteractor extends BaseInteractor {

    public void Refund(RefundCondition c, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams(c);

        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=member&act=refund")
                .getVolley()
                .post(httpParams);

    }

    /**
     * Identical to Refund down to the endpoint, so any difference between the two requests comes
     * only from what the caller puts in c.
     */
    public void ReturnGoods(RefundCondition c, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams(c);

        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=member&act=refund")
                .getVolley()
                .post(httpParams);

    }

}
