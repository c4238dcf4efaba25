/*
 * Requests the home index as a list of Home items, passing the page number straight to the
 * inherited builder and handing the result to the given action.
 */
package com.calravel.chaguli.mvp.interactor.home;

import com.calravel.chaguli.model.home.Home;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;

import rx.functions.Action1;

public class HomeInteractor extends BaseInteractor {

    public void getHome(int page, Action1<Object> action) {
        builder.setUrl("http://api.example/api.php?app=home&act=index")
                .setType(Home.class)
                .setAction(action)
                .setIsList(true)
                .getVolley().get(page);
    }

}
