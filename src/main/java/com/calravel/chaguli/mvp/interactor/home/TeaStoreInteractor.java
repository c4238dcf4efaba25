/*
 * Loads tea-store data: a paged, filtered list and the detail of one store by id. Both build a
 * MyHttpParams, configure the inherited builder and send a GET; the list call passes the page
 * alongside the parameters.
 */
package com.calravel.chaguli.mvp.interactor.home;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.home.TeaStore;
import com.calravel.chaguli.model.home.TeaStoreCondition;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class TeaStoreInteractor extends BaseInteractor {

    public void getIndex(int page, TeaStoreCondition condition, Action1<Object> action) {
        // The whole filter object is handed to MyHttpParams rather than split into key-value pairs
        // here.
        MyHttpParams params = new MyHttpParams(condition);
        // The anonymous TypeToken subclass keeps the generic List<TeaStore> type at runtime, which
        // a plain class literal cannot express; the detail call uses TeaStore.class instead.
        builder.setAction(action)
                .setIsList(true)
                .setType(new TypeToken<List<TeaStore>>() {
                }.getType())
                .setUrl("http://api.example/api.php?app=teahouse&act=index")
                .getVolley()
                .get(params, page);
    }

    public void getDetail(String id, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(TeaStore.class)
                .setUrl("http://api.example/api.php?app=teahouse&act=detail")
                .getVolley()
                .get(params);
    }

}
