/*
 * Fetches the commission history as a paged List<Commission> with a GET.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Commission;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class CommissionInteractor extends BaseInteractor {


    public void CommissionList(int page, Action1<Object> action) {
        // Sixteen rows per page with offset page*16; page 3 asks for rows from 48 on, so callers
        // count pages from zero.
        MyHttpParams params = new MyHttpParams("pagesize","16","offset",page*16);
        builder.setAction(action)
                .setType(new TypeToken<List<Commission>>(){}.getType())
                .setUrl("http://api.example/api.php?app=member&act=commission_history")
                .setIsList(true)
                .getVolley()
                .get(params);

    }
}
