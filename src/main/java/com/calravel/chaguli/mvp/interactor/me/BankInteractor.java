/*
 * Lists, adds, edits and deletes the user's bank records. The list builds its own paging
 * parameters, while add and edit post the whole Bank object and ask for a Bank in reply; delete
 * posts only the id with a null type.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Bank;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class BankInteractor extends BaseInteractor {

    public void getBankList(int page, Action1<Object> action) {
        // Pages hold 16 rows and offset is page times 16, so page 0 starts at row 0 and page 2 at
        // row 32; pages must be counted from zero or the first 16 rows are skipped. The size is
        // passed as a string, the offset as an int.
        MyHttpParams params = new MyHttpParams(
                "pagesize", "16",
                "offset", page * 16
        );
        builder.setIsList(true)
                .setType(new TypeToken<List<Bank>>() {
                }.getType())
                .setAction(action)
                .setUrl("http://api.example/api.php?app=bank&act=mybank")
                .getVolley()
                .get(params);
    }

    /**
     * Posts the Bank fields and asks for the response parsed as a Bank.
     */
    public void addBank(Bank bank, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(bank);
        builder.setAction(action)
                .setType(Bank.class)
                .setUrl("http://api.example/api.php?app=bank&act=add")
                .getVolley()
                .post(params);
    }

    public void deleteBank(String bankId, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("id", bankId);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=bank&act=delete")
                .getVolley()
                .post(params);
    }

    /**
     * Same shape as addBank, differing only in the edit URL.
     */
    public void editBank(Bank bank, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(bank);
        builder.setAction(action)
                .setType(Bank.class)
                .setUrl("http://api.example/api.php?app=bank&act=edit")
                .getVolley()
                .post(params);
    }

}
