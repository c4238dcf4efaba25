/*
 * Requests one page of home data from the inherited interactor. It hands the callback result, cast
 * to Home, to the attached viewer's HomeReturn.
 */
package com.calravel.chaguli.mvp.presenter.home;

import com.calravel.chaguli.model.home.Home;
import com.calravel.chaguli.mvp.interactor.home.HomeInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.home.HomeViewer;

public class HomePresenter extends BasePresenter<HomeViewer, HomeInteractor> {


    public void getHome(int page) {
        interactor.getHome(page, (o) -> {
            viewer.HomeReturn((Home) o);
        });
    }

}
