/*
 * Fetches the points history as a paged List<Integral> using GET.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Integral;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class IntegralInteractor extends BaseInteractor {

    public void getDetail(int page, Action1<Object> action) {
        // Sixteen rows per page: page 0 gives offset 0 and page 4 gives offset 64; the int product
        // goes to MyHttpParams unchanged.
        MyHttpParams params = new MyHttpParams("pagesize", "16", "offset", page * 16);
        builder.setAction(action)
                .setType(new TypeToken<List<Integral>>(){}.getType())
                .setUrl("http://api.example/api.php?app=integral&act=history")
                .setIsList(true)
                .getVolley()
                .get(params);

    }
}
