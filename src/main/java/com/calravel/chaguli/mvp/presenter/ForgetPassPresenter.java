/*
 * Relays password-reset and verification-code requests from the viewer to the interactor and
 * passes each reply back to the viewer.
 */
package com.calravel.chaguli.mvp.presenter;

import com.calravel.chaguli.model.RegisterCondition;
import com.calravel.chaguli.model.me.Code;
import com.calravel.chaguli.mvp.interactor.ForgetPassInteractor;
import com.calravel.chaguli.mvp.viewer.ForgetPassViewer;

public class ForgetPassPresenter extends BasePresenter<ForgetPassViewer, ForgetPassInteractor> {

    public void forgetPass(RegisterCondition condition) {
        interactor.forgetPass(condition, result -> viewer.ForgetResult(result));
    }

    public void code(String mobile) {
        // The reply is cast to Code, so any other result type throws ClassCastException inside the
        // callback.
        interactor.code(mobile, result -> viewer.getCode(((Code) result)));
    }
}
