/*
 * Handles withdrawals: posting an application built from a WithdrawCondition, a paged history
 * filtered by type, a pre-check parsed as WithdrawBefore, and a paged list of frozen amounts. Both
 * paged calls compute 16-row offsets themselves and parse List<Withdraw>.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Withdraw;
import com.calravel.chaguli.model.me.WithdrawBefore;
import com.calravel.chaguli.model.me.WithdrawCondition;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class WithdrawInteractor extends BaseInteractor {
    public void withdrawApply(WithdrawCondition condition, Action1<Object> action) {
        // The whole condition object becomes the POST parameters, and the type is null.
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=withdraw&act=apply")
                .getVolley()
                .post(params);
    }

    public void withdrawHistory(int page, String type, Action1<Object> action) {
        // The type value filters the history; page 2 sends offset 32 with pagesize 16.
        MyHttpParams params = new MyHttpParams("type", type, "pagesize", "16", "offset", page * 16);
        builder.setAction(action)
                .setType(new TypeToken<List<Withdraw>>() {
                }.getType())
                .setIsList(true)
                .setUrl("http://api.example/api.php?app=withdraw&act=history")
                .getVolley()
                .get(params);
    }

    /**
     * Takes no parameters; the URL alone identifies the check.
     */
    public void checkWithdraw(Action1<Object> action){
        builder.setAction(action)
                .setType(WithdrawBefore.class)
                .setUrl("http://api.example/api.php?app=withdraw&act=check")
                .getVolley()
                .get();
    }

    public void freezeMoney(int page, Action1<Object> action){
        // Uses the income app's freeze act rather than a withdraw one, yet parses rows as
        // Withdraw; page 1 sends offset 16.
        MyHttpParams params = new MyHttpParams("pagesize", "16", "offset", page * 16);
        builder.setAction(action)
                .setType(new TypeToken<List<Withdraw>>() {
                }.getType())
                .setIsList(true)
                .setUrl("http://api.example/api.php?app=income&act=freeze")
                .getVolley()
                .get(params);
    }
}
