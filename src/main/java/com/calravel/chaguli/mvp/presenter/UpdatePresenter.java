/*
 * Requests version information from the interactor and passes the reply, cast to UpdateInfo, to
 * the viewer's update method.
 */
package com.calravel.chaguli.mvp.presenter;

import com.calravel.chaguli.model.UpdateInfo;
import com.calravel.chaguli.mvp.interactor.UpdateInteractor;
import com.calravel.chaguli.mvp.viewer.UpdateViewer;

public class UpdatePresenter extends BasePresenter<UpdateViewer, UpdateInteractor> {

    public void getVersion() {
        interactor.getVersion(result -> viewer.update(((UpdateInfo) result)));
    }
}
