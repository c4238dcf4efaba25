/*
 * Sends recharge requests to the interactor: the amount list, placing an order, detail pages and a
 * single record. Each result is cast to its model type and handed to the viewer interface that
 * matches the request.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.model.me.Recharge;
import com.calravel.chaguli.model.me.RechargeMoney;
import com.calravel.chaguli.model.me.RechargeOrder;
import com.calravel.chaguli.mvp.interactor.me.RechargeInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.me.RechargeDetailViewer;
import com.calravel.chaguli.mvp.viewer.me.RechargeListViewer;
import com.calravel.chaguli.mvp.viewer.me.RechargeViewer;

import java.util.List;

/**
 * The viewer is held only as BaseViewer, so the attached viewer must implement each interface a
 * callback casts to (RechargeListViewer, RechargeViewer or RechargeDetailViewer), or that cast
 * throws ClassCastException.
 */
public class RechargePresenter extends BasePresenter<BaseViewer, RechargeInteractor> {

    public void RechargeList(int page) {
        interactor.RechargeList(page, o -> ((RechargeListViewer) viewer).RechargeList((RechargeMoney) o));
    }

    public void Recharge(String id, String payMethod) {
        interactor.Recharge(id, payMethod, o -> ((RechargeViewer) viewer).RechargeResult((RechargeOrder) o));
    }

    public void RechargeDetail(int page, String type) {
        interactor.RechargeDetail(page, type, o -> ((RechargeDetailViewer) viewer).RechargeDetail((List) o));
    }

    public void getDetail(String id) {
        interactor.getDetail(id, o -> ((RechargeViewer) viewer).getResult((Recharge) o));
    }
}
