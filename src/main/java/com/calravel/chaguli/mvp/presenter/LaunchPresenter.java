/*
 * Asks the interactor for launch data and hands the reply, cast to Image, to the viewer; any other
 * type throws ClassCastException.
 */
package com.calravel.chaguli.mvp.presenter;

import com.calravel.chaguli.model.Image;
import com.calravel.chaguli.mvp.interactor.LaunchInteractor;
import com.calravel.chaguli.mvp.viewer.LaunchViewer;

public class LaunchPresenter extends BasePresenter<LaunchViewer, LaunchInteractor> {

    public void launch() {
        interactor.launch(result -> viewer.launchResult(((Image) result)));
    }
}
