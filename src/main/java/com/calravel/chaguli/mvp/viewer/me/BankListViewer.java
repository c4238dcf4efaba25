/*
 * Fetching takes no argument and yields a list of Bank models; deleteBank takes a String id, and
 * its result is an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Bank;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface BankListViewer extends BaseViewer{

    void getBankList();

    void BankListResult(List<Bank> banks);

    void deleteBank(String id);

    void deleteResult(Object object);


}
