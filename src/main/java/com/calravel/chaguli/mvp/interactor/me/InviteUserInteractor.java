/*
 * Lists users invited by the current member, 16 per page, parsed as List<Invite>.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Invite;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class InviteUserInteractor extends BaseInteractor {

    public void InviteUser(int page, Action1<Object> action) {
        // Offset is page*16, so pages count from zero; page 2 sends offset 32 with pagesize 16.
        MyHttpParams params = new MyHttpParams("pagesize", "16", "offset", page*16);
        builder.setAction(action)
                .setIsList(true)
                .setType(new TypeToken<List<Invite>>(){}.getType())
                .setUrl("http://api.example/api.php?app=member&act=my_invite_user")
                .getVolley()
                .get(params);
    }

}
