/*
 * Asks the server for version data with a plain GET, passing UpdateInfo.class as the type, and
 * hands the answer to the action.
 */
package com.calravel.chaguli.mvp.interactor;

import com.calravel.chaguli.model.UpdateInfo;

import rx.functions.Action1;

public class UpdateInteractor extends BaseInteractor {

    public void getVersion(Action1<Object> action) {
        builder.setAction(action)
                .setType(UpdateInfo.class)
                .setUrl("http://api.example/api.php?app=home&act=version")
                .getVolley()
                .get();
    }
}
