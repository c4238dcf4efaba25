/*
 * Loads one page of invited users through the inherited interactor and passes the result to the
 * viewer as a raw List.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.InviteUserInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.InviteUserViewer;

import java.util.List;

public class InviteUserPresenter extends BasePresenter<InviteUserViewer, InviteUserInteractor> {

    public void InviteUser(int page) {
        interactor.InviteUser(page, (result) -> viewer.InviteResult((List) result));
    }
}
