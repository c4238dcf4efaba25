/*
 * Registers a member: code() POSTs the mobile number to ask for a verification code, and
 * register() POSTs the whole RegisterCondition with User.class as the type.
 */
package com.calravel.chaguli.mvp.interactor;

import com.calravel.chaguli.model.RegisterCondition;
import com.calravel.chaguli.model.me.Code;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class RegisterInteractor extends BaseInteractor {

    public void register(RegisterCondition condition, Action1<Object> action) {
        // The parameters come from the condition object itself rather than from names listed here.
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action)
                .setType(User.class)
                .setUrl("http://api.example/api.php?app=member&act=register")
                .getVolley()
                .post(params);
    }

    public void code(String mobile, Action1<Object> action) {
        // The "type" value "register" is the only difference from ForgetPassInteractor.code, which
        // sends the same mobile parameter to the same URL.
        MyHttpParams params = new MyHttpParams("mobile", mobile, "type", "register");
        builder.setAction(action)
                .setType(Code.class)
                .setUrl("http://api.example/api.php?app=member&act=send_code")
                .getVolley()
                .post(params);
    }
}
