/*
 * Requests one page of comments for a goods id from the interactor and passes the callback's
 * result, cast to a raw List, to the viewer.
 */
package com.calravel.chaguli.mvp.presenter.goods;

import com.calravel.chaguli.mvp.interactor.goods.CommentListInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.goods.CommentListViewer;

import java.util.List;

public class CommentListPresenter extends BasePresenter<CommentListViewer, CommentListInteractor> {

    public void commentList(int page, String goodId) {
         interactor.commentList(page,goodId, o -> {
            viewer.GetCommentList((List) o);
        });
    }
}
