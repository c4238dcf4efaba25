/*
 * Sends a new or edited address as a POST whose parameters are built from the whole Address
 * object; both methods pass a null type.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

public class AddAddressInteractor extends BaseInteractor {

    public void addAddress(Address address, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(address);
        builder.setAction(action)
                .setUrl("http://api.example/api.php?app=address&act=add_address")
                .setType(null)
                .getVolley()
                .post(params);
    }

    /**
     * Identical to addAddress except for the edit_address URL, so a change to how parameters are
     * built belongs in both.
     */
    public void editAddress(Address address, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams(address);
        builder.setAction(action)
                .setUrl("http://api.example/api.php?app=address&act=edit_address")
                .setType(null)
                .getVolley()
                .post(params);
    }

}
