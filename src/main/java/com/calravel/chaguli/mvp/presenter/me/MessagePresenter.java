/*
 * Lists, marks read and deletes messages through the inherited interactor, returning each result
 * to the matching viewer method.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.MessageInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.MessageViewer;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageViewer, MessageInteractor> {

    public void MessageList(final int page) {
        interactor.MessageList(page, (result) -> viewer.GetMessage((List) result));
    }

    public void MessageRead(String id) {
        interactor.MessageRead(id, (result -> viewer.ReadResult(result)));
    }

    public void MessageDelete(String id) {
        // Binds the viewer at call time, so a null viewer fails here, not in the callback.
        interactor.MessageDelete(id, viewer::DeleteResult);
    }
}
