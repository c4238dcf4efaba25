/*
 * Asks the interactor for the category list and passes the result, cast to a raw List, to the
 * viewer's getResult method.
 */
package com.calravel.chaguli.mvp.presenter.category;

import com.calravel.chaguli.mvp.interactor.category.CategoryInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.category.CategoryViewer;

import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryViewer, CategoryInteractor> {

    public void getCategory() {
        interactor.getCategory(o -> viewer.getResult((List) o));
    }
}
