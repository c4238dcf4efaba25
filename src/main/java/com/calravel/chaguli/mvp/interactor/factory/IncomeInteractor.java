/*
 * Requests pages of income records from the shop API in two variants, one for the ok_income
 * endpoint and one for notok_income, and parses each response as a list of IncomeList. Both
 * methods work out the offset themselves. Each then configures the inherited builder in one chain
 * and issues a GET, and the result goes to the caller's action.
 */
package com.calravel.chaguli.mvp.interactor.factory;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.shop.IncomeList;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Action1;

public class IncomeInteractor extends BaseInteractor {
    public void okIncome(int page, Action1<Object> action) {
        // The page size is fixed at 16 to match the pagesize field, so page 0 gives offset 0 and
        // page 2 gives offset 32.
        int offset = page * 16;
        MyHttpParams params = new MyHttpParams("pagesize", "16", "offset", offset);
        Type type = new TypeToken<List<IncomeList>>() {
        }.getType();
        builder
                .setAction(action)
                .setType(type)
                .setIsList(true)
                .setUrl("http://api.shop.example/api.php?app=income&act=ok_income")
                .getVolley()
                .get(params);
    }

    public void notokIncome(int page, Action1<Object> action) {
        int offset = page * 16;
        MyHttpParams params = new MyHttpParams("pagesize", "16", "offset", offset);
        Type type = new TypeToken<List<IncomeList>>() {
        }.getType();
        builder
                .setAction(action)
                .setType(type)
                .setIsList(true)
                .setUrl("http://api.shop.example/api.php?app=income&act=notok_income")
                .getVolley()
                .get(params);
    }
}
