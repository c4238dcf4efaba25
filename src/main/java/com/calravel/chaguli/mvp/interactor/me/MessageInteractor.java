/*
 * Lists messages page by page and marks one read or deletes it by id. The list is a GET parsed as
 * List<Message>; read and delete each POST a single id with a null type and differ only in the
 * URL.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.me.Message;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class MessageInteractor extends BaseInteractor {
    /**
     * The page is passed to get(page) with no other parameters.
     */
    public void MessageList(int page, Action1<Object> action){
        builder.setAction(action)
                .setIsList(true)
                .setType(new TypeToken<List<Message>>(){}.getType())
                .setUrl("http://api.example/api.php?app=message&act=index")
                .getVolley()
                .get(page);
    }

    /**
     * Posts only the message id; the reply is not parsed into a model.
     */
    public void MessageRead(String id, Action1<Object> action){
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=message&act=read")
                .getVolley()
                .post(params);
    }
    /**
     * Same request as MessageRead apart from the delete act in the URL.
     */
    public void MessageDelete(String id, Action1<Object> action){
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=message&act=delete")
                .getVolley()
                .post(params);
    }

}
