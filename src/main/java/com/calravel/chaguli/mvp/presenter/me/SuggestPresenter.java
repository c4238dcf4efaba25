/*
 * Sends feedback text through the interactor and passes the callback's result to the viewer's
 * SuggestResult as it is, with no cast.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.SuggestInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.SuggestViewer;

public class SuggestPresenter extends BasePresenter<SuggestViewer, SuggestInteractor> {

    public void suggest(String content) {
        interactor.suggest(content, o -> viewer.SuggestResult(o));
    }
}
