/*
 * Handles listing, adding, editing and deleting bank cards for two screens that share one
 * presenter typed on BaseViewer. List and delete results go to a BankListViewer; add and edit
 * results go to an AddBankViewer.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.model.me.Bank;
import com.calravel.chaguli.mvp.interactor.me.BankInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.me.AddBankViewer;
import com.calravel.chaguli.mvp.viewer.me.BankListViewer;

import java.util.List;

public class BankPresenter extends BasePresenter<BaseViewer, BankInteractor> {

    public void getBankList(int page) {
        interactor.getBankList(page, (o) -> {
            ((BankListViewer) viewer).BankListResult((List<Bank>) o);
        });
    }


    public void addBank(Bank bank) {
        interactor.addBank(bank, (o) -> {
            ((AddBankViewer) viewer).addResult((Bank) o);
        });
    }

    public void deleteBank(String bankId) {
        // Unlike the lambdas, this method reference casts viewer as soon as deleteBank runs. A
        // viewer that is not a BankListViewer therefore throws here rather than in the callback.
        interactor.deleteBank(bankId, ((BankListViewer) viewer)::deleteResult);
    }

    public void editBank(Bank bank) {
        interactor.editBank(bank, (o) -> {
            ((AddBankViewer) viewer).editResult((Bank) o);
        });
    }


}
