/*
 * Forwards three search-history actions to the interactor: loading by page, deleting by id, and
 * clearing everything. Each callback result goes to the matching SearchViewer method.
 */
package com.calravel.chaguli.mvp.presenter.home;

import com.calravel.chaguli.model.home.Search;
import com.calravel.chaguli.mvp.interactor.home.SearchInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.home.SearchViewer;

public class SearchPresenter extends BasePresenter<SearchViewer, SearchInteractor> {


    public void searchHistory(int page) {

        interactor.searchHistory(page, (o) -> {
            // Only this result is cast, to Search; the delete and clear results reach the viewer
            // uncast.
            viewer.getHistoryResult((Search) o);
        });

    }

    public void deleteHistory(String id) {

        interactor.deleteHistory(id, (o) -> {
            viewer.deleteResult(o);
        });

    }

    public void clearHistory() {

        interactor.clearHistory((o) -> {
            viewer.clearResult(o);
        });

    }
}
