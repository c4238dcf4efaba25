/*
 * Posts the feedback text under the key content with a null type, so the reply is not parsed into
 * a model class.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class SuggestInteractor extends BaseInteractor {

    public void suggest(String content, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("content", content);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=member&act=feedback")
                .getVolley()
                .post(params);
    }

}
