/*
 * Passes shop actions (index page, shop application, sample sending, income, editing) to the
 * interactor and hands each result to a viewer interface picked per method. apply and sendSample
 * take the same ShopApplyCondition and both report to ShopApplyViewer, differing only in the
 * interactor call and the viewer callback.
 */
package com.calravel.chaguli.mvp.presenter.factory;

import com.calravel.chaguli.model.shop.Income;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.model.shop.ShopApplyCondition;
import com.calravel.chaguli.model.shop.ShopCondition;
import com.calravel.chaguli.model.shop.ShopIndex;
import com.calravel.chaguli.mvp.interactor.factory.ShopInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopApplyViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopEditViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopIncomeViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopViewer;

public class ShopPresenter extends BasePresenter<BaseViewer, ShopInteractor> {

    public void getIndex(int page, String shop_id, String category_id) {
        // The viewer cast runs when the callback fires, not when getIndex is called, so the viewer
        // attached at that moment must implement ShopViewer.
        interactor.getIndex(page, shop_id, category_id, model -> ((ShopViewer) viewer).getResult((ShopIndex) model));
    }

    public void apply(ShopApplyCondition condition) {
        interactor.apply(condition, model -> ((ShopApplyViewer) viewer).applyResult((Shop) model));
    }

    public void sendSample(ShopApplyCondition condition) {
        // sendResult receives the model uncast, unlike applyResult, which gets it cast to Shop.
        interactor.sendSample(condition, model -> ((ShopApplyViewer) viewer).sendResult(model));
    }

    public void getIncome() {
        interactor.getIncome(model -> ((ShopIncomeViewer) viewer).getResult((Income) model));
    }

    public void edit(ShopCondition condition) {
        interactor.edit(condition, model -> ((ShopEditViewer) viewer).editResult((Shop) model));
    }
}
