/*
 * Loads one page through either the okIncome or notokIncome interactor call and passes the
 * resulting raw List to the IncomeViewer method of the same name, casting the viewer on each
 * callback.
 */
package com.calravel.chaguli.mvp.presenter.factory;

import com.calravel.chaguli.mvp.interactor.factory.IncomeInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.factory.IncomeViewer;

import java.util.List;

public class IncomePresenter extends BasePresenter<BaseViewer,IncomeInteractor>{

    public void okIncome(int page) {
        interactor.okIncome(page, o -> ((IncomeViewer) viewer).okIncome((List) o));
    }

    public void notokIncome(int page) {
        interactor.notokIncome(page, o -> ((IncomeViewer) viewer).notokIncome((List) o));
    }

}
