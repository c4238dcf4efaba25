/*
 * Posts a comment: the fields of a CommentCondition become request parameters, and the outcome is
 * handed to the caller's Action1.
 */
package com.calravel.chaguli.mvp.interactor.order;

import com.calravel.chaguli.model.me.CommentCondition;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class CommentInteractor extends BaseInteractor {

    public void Comment(CommentCondition c, Action1<Object> action) {

        MyHttpParams httpParams = new MyHttpParams(c);

        // Action, type and URL are set on the inherited builder before getVolley sends the POST;
        // no response type is given here.
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.shop.example/api.php?app=comment&act=post")
                .getVolley()
                .post(httpParams);

    }

}
