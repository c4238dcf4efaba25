/*
 * Manages saved addresses: a paged list parsed as List<Address>, and deletion or marking as
 * default of one address by id. Listing uses GET with the page; the two by-id changes each POST a
 * single id parameter with a null type.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class AddreessInteractor extends BaseInteractor {

    /**
     * The page goes to get(page) directly, not as pagesize and offset parameters as in some other
     * interactors.
     */
    public void getAddressList(int page, Action1<Object> action) {
        builder.setAction(action)
                .setIsList(true)
                .setType(new TypeToken<List<Address>>() {
                }.getType())
                .setUrl("http://api.example/api.php?app=address&act=list_address")
                .getVolley()
                .get(page);
    }

    public void deleteAddress(String id, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=address&act=delete_address")
                .getVolley()
                .post(params);

    }

    /**
     * Posts only the id of the new default; nothing about the previous default is sent.
     */
    public void defaultAddress(String id, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=address&act=set_default")
                .getVolley()
                .post(params);
    }

}
