/*
 * Passes a CommentCondition to the interactor and forwards the callback result to the viewer.
 */
package com.calravel.chaguli.mvp.presenter.order;

import com.calravel.chaguli.model.me.CommentCondition;
import com.calravel.chaguli.mvp.interactor.order.CommentInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.order.CommentViewer;

public class CommentPresenter extends BasePresenter<CommentViewer, CommentInteractor> {

    public void Comment(CommentCondition condition) {
        // The viewer field is read when the callback fires, not when Comment is called.
        interactor.Comment(condition, m -> viewer.getComment(m));
    }

}
