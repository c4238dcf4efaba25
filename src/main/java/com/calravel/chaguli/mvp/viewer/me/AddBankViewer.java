/*
 * Pairs no-argument add and edit actions with result methods that each receive a Bank model.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Bank;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface AddBankViewer extends BaseViewer{

    void addBank();

    void addResult(Bank bank);

    void editBank();

    void editResult(Bank bank);

}
