/*
 * Relays registration and verification-code requests to the interactor, casting each reply to User
 * or Code before handing it to the viewer.
 */
package com.calravel.chaguli.mvp.presenter;

import com.calravel.chaguli.model.RegisterCondition;
import com.calravel.chaguli.model.me.Code;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.RegisterInteractor;
import com.calravel.chaguli.mvp.viewer.RegisterViewer;

public class RegisterPresenter extends BasePresenter<RegisterViewer, RegisterInteractor> {

    public void register(RegisterCondition condition) {
        // A reply that is not a User throws ClassCastException inside the callback.
        interactor.register(condition, result -> viewer.registerResult(((User) result)));
    }

    public void sendCode(String mobile) {
        interactor.code(mobile, result -> viewer.getCode(((Code) result)));
    }

}
