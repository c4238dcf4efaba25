/*
 * Forwards each community request to the interactor and sends the callback payload to one of
 * several viewer interfaces: the index, detail, add or category viewer. The single inherited
 * viewer is cast on every callback, so each method must only be called while the attached viewer
 * implements the interface that method's callback uses.
 */
package com.calravel.chaguli.mvp.presenter.community;

import com.calravel.chaguli.model.community.Found;
import com.calravel.chaguli.model.community.FoundAdd;
import com.calravel.chaguli.model.community.FoundCondition;
import com.calravel.chaguli.model.community.FoundDetail;
import com.calravel.chaguli.mvp.interactor.community.FoundInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.community.FoundAddViewer;
import com.calravel.chaguli.mvp.viewer.community.FoundCategoryViewer;
import com.calravel.chaguli.mvp.viewer.community.FoundDetailViewer;
import com.calravel.chaguli.mvp.viewer.community.FoundViewer;

import java.util.List;

public class FoundPresenter extends BasePresenter<BaseViewer, FoundInteractor> {

    public void getIndex(int page, FoundCondition condition) {
        // The payload is cast to Found; a payload of another type, or a viewer that is not a
        // FoundViewer, throws ClassCastException inside the callback.
        interactor.getIndex(page, condition, o -> ((FoundViewer) viewer).foundIndex((Found) o));
    }

    public void getDetail(String id, int page) {

        interactor.getFoundDetail(id, page, o -> ((FoundDetailViewer) viewer).detailResult((FoundDetail) o));
    }

    public void like(String id) {
        interactor.like(id, o -> ((FoundDetailViewer) viewer).zanResult((String) o));
    }

    public void sendComment(String articleId, String comment) {
        interactor.sendComment(articleId, comment, o -> ((FoundDetailViewer) viewer).commentResult((Integer) o));
    }

    public void add(FoundCondition condition) {
        interactor.addFound(condition, o -> ((FoundAddViewer) viewer).addResult((FoundAdd) o));
    }

    public void getCategory() {
        interactor.getCategory(o -> ((FoundCategoryViewer) viewer).categoryList((List) o));
    }
}
