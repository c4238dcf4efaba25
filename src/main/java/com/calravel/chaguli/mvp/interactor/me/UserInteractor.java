/*
 * Posts edited member information built from the whole UserCondition object and asks for the reply
 * parsed as a User, unlike most posts here that pass a null type.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.model.me.UserCondition;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class UserInteractor extends BaseInteractor {

    public void updateUser(UserCondition userCondition, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(userCondition);
        builder.setType(User.class)
                .setUrl("http://api.example/api.php?app=member&act=edit_info")
                .setAction(action)
                .getVolley()
                .post(params);
    }

}
