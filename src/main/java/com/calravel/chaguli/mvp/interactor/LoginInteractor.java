/*
 * Logs in by POSTing the mobile number and password as two parameters, with User.class as the
 * type, and hands the answer to the given action.
 */
package com.calravel.chaguli.mvp.interactor;

import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class LoginInteractor extends BaseInteractor {

    public void login(String mobile, String password, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("mobile", mobile, "password", password);
        builder.setAction(action)
                .setType(User.class)
                .setUrl("http://api.example/api.php?app=member&act=login")
                .getVolley()
                .post(params);
    }
}
