/*
 * Loads pages of strategy posts and deletes one by id through the inherited interactor, passing
 * each result to the viewer.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.PostingInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.PostingViewer;

import java.util.List;

public class PostingPresenter extends BasePresenter<PostingViewer, PostingInteractor> {

    public void getStrategy(int page) {
        interactor.getStrategy(page, (result) -> viewer.getResult((List) result));
    }

    public void deleteStrategy(String id) {
        // The delete result reaches the viewer uncast.
        interactor.deleteStrategy(id, (result) -> viewer.deleteResult(result));
    }

}
