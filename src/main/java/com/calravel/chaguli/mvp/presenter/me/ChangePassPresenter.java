/*
 * Passes the original and new password to the interactor and delivers the uncast callback result
 * to the viewer's ChangeResult.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.ChangePassInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.ChangePassViewer;

public class ChangePassPresenter extends BasePresenter<ChangePassViewer,ChangePassInteractor>{

    /*
* 修改密码
* */
    public void Change(String originPass, String newPass) {
        interactor.Change(originPass, newPass, (o) -> {
            viewer.ChangeResult(o);
        });
    }




}
