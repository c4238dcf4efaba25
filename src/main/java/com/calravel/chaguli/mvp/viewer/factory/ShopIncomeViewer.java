/*
 * View contract with a no-argument getIncome call and getResult, which receives an Income.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.shop.Income;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface ShopIncomeViewer extends BaseViewer {
    void getResult(Income income);

    void getIncome();
}
