/*
 * Sends withdrawal requests to the interactor: apply, history, pre-check and frozen money. Each
 * result goes to a viewer interface cast from the shared BaseViewer.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.model.me.WithdrawBefore;
import com.calravel.chaguli.model.me.WithdrawCondition;
import com.calravel.chaguli.mvp.interactor.me.WithdrawInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.me.WithdrawHistoryViewer;
import com.calravel.chaguli.mvp.viewer.me.WithdrawViewer;

import java.util.List;

public class WithdrawPresenter extends BasePresenter<BaseViewer, WithdrawInteractor> {

    public void withdrawApply(WithdrawCondition condition) {
        // The cast in this method reference is evaluated when the line runs, so a viewer that is
        // not a WithdrawViewer fails before the request is sent, not in the callback.
        interactor.withdrawApply(condition, ((WithdrawViewer) viewer)::applyResult);
    }

    public void withdrawHistory(int page, String type) {
        interactor.withdrawHistory(page, type, o -> ((WithdrawHistoryViewer) viewer).historyResult((List) o));
    }

    public void checkWithdraw() {
        interactor.checkWithdraw(o -> ((WithdrawViewer) viewer).checkResult((WithdrawBefore) o));
    }
    public void freezeMoney(int page) {
        // Frozen-money pages reuse historyResult, so the viewer receives them as a history list.
        interactor.freezeMoney(page, o -> ((WithdrawHistoryViewer) viewer).historyResult((List) o));
    }
}
