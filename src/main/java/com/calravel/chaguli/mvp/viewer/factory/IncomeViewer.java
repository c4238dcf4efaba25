/*
 * Two no-argument fetch calls and two callbacks, okIncome and notokIncome, both of which receive a
 * list of IncomeList.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.shop.IncomeList;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface IncomeViewer extends BaseViewer {
    void getNotOkIncome();

    void getOkIncome();

    void okIncome(List<IncomeList> incomes);
    void notokIncome(List<IncomeList> incomes);
}
