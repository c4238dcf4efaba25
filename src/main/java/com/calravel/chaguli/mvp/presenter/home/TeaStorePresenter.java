/*
 * Serves both the tea store list and detail screens through one presenter typed on BaseViewer.
 * Each callback casts the viewer to the interface its screen needs.
 */
package com.calravel.chaguli.mvp.presenter.home;

import com.calravel.chaguli.model.home.TeaStore;
import com.calravel.chaguli.model.home.TeaStoreCondition;
import com.calravel.chaguli.mvp.interactor.home.TeaStoreInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.home.TeaStoreDetailViewer;
import com.calravel.chaguli.mvp.viewer.home.TeaStoreListViewer;

import java.util.List;

public class TeaStorePresenter extends BasePresenter<BaseViewer,TeaStoreInteractor> {


    public void getIndex(int page, TeaStoreCondition condition) {

        // The cast runs inside the callback, so an attached viewer that is not a
        // TeaStoreListViewer fails only when results arrive, not when getIndex is called.
        interactor.getIndex(page, condition, (o) -> {
            ((TeaStoreListViewer) viewer).getStore((List<TeaStore>) o);
        });

    }


    public void getDetail(String id) {

        interactor.getDetail(id, (o) -> {
            ((TeaStoreDetailViewer) viewer).getResult((TeaStore) o);
        });

    }
}
