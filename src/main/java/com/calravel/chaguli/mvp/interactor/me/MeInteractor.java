/*
 * Loads the member home data as a single UserIndex object through a GET that carries the page
 * number.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.calravel.chaguli.model.me.UserIndex;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;

import rx.functions.Action1;

public class MeInteractor extends BaseInteractor {

    public void MeIndex(int page, Action1<Object> action){
        builder.setAction(action)
                .setType(UserIndex.class)
                .setUrl("http://api.example/api.php?app=member&act=index")
                .getVolley()
                .get(page);
    }
}
