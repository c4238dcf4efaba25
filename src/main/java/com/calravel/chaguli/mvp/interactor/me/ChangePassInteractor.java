/*
 * Posts a password change carrying the old and new passwords, with a null type.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

/**
 * 修改密码
 */
public class ChangePassInteractor extends BaseInteractor {


    public void Change(String oldPassword, String newPassword, Action1<Object> action) {
        // Arguments alternate key and value; swapping them would send each password under the
        // other key, origin_password or new_password.
        MyHttpParams params = new MyHttpParams("origin_password", oldPassword, "new_password", newPassword);
        builder.setUrl("http://api.example/api.php?app=member&act=password")
                .setAction(action)
                .setType(null)
                .getVolley()
                .post(params);
    }
}
