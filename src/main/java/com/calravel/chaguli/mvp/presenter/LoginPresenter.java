/*
 * Forwards mobile and password to the interactor and passes the reply, cast to User, to
 * loginResult; a non-User result throws ClassCastException.
 */
package com.calravel.chaguli.mvp.presenter;

import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.LoginInteractor;
import com.calravel.chaguli.mvp.viewer.LoginViewer;

public class LoginPresenter extends BasePresenter<LoginViewer, LoginInteractor> {

    public void Login(String mobile, String password) {
        interactor.login(mobile, password, result -> viewer.loginResult(((User) result)));
    }
}
