/*
 * Fetches one page of commissions and hands the callback result, cast to a raw List, to the
 * viewer's commissionResult.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.CommissionInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.CommissionViewer;

import java.util.List;

public class CommissionPresenter extends BasePresenter<CommissionViewer,CommissionInteractor> {

    /*
* 佣金列表
* */
    public void CommissionList(int page) {
        interactor.CommissionList(page, (o) -> {
            viewer.commissionResult((List) o);
        });
    }


}
