/*
 * Fetches the launch data with a GET and no parameters, passing Image.class as the type and
 * handing the answer to the given action.
 */
package com.calravel.chaguli.mvp.interactor;

import com.calravel.chaguli.model.Image;

import rx.functions.Action1;

public class LaunchInteractor extends BaseInteractor {

    public void launch(Action1<Object> action) {
        builder.setAction(action)
                .setType(Image.class)
                .setUrl("http://api.example/api.php?app=home&act=launch")
                .getVolley()
                .get();
    }
}
