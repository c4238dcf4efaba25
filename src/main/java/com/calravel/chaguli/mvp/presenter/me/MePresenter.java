/*
 * Fetches index data for a page through the inherited interactor and hands it to the viewer cast
 * as UserIndex.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.model.me.UserIndex;
import com.calravel.chaguli.mvp.interactor.me.MeInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.MeViewer;

public class MePresenter extends BasePresenter<MeViewer, MeInteractor> {

    public void MeIndex(int page) {
        interactor.MeIndex(page, (result) -> viewer.MeResult((UserIndex) result));
    }
}
