/*
 * Fetches one page of integral detail records through the inherited interactor and gives the
 * result, cast to a raw List, to the viewer.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.IntegralInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.IntegralDetailViewer;

import java.util.List;

public class IntegralPresenter extends BasePresenter<IntegralDetailViewer, IntegralInteractor> {

    public void getDetail(int page) {
        interactor.getDetail(page, (result) -> viewer.getResult((List) result));
    }
}
