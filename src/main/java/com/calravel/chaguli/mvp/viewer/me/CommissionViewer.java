/*
 * Pairs a no-argument getCommissionList with commissionResult, which receives a list of Commission
 * models.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Commission;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface CommissionViewer extends BaseViewer{

    void getCommissionList();

    void commissionResult(List<Commission> commissions);

}
