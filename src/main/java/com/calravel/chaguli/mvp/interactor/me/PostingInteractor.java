/*
 * Lists the member's own articles as List<Article> in pages of 16, and deletes one article by id
 * with a POST.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.community.Article;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class PostingInteractor extends BaseInteractor {

    public void getStrategy(int page, Action1<Object> action) {
        // Offset is page times 16: page 0 starts at the first article and page 5 at the 81st.
        MyHttpParams params = new MyHttpParams("pagesize", "16", "offset", page * 16);
        builder.setType(new TypeToken<List<Article>>() {
        }.getType())
                .setAction(action)
                .setIsList(true)
                .setUrl("http://api.example/api.php?app=member&act=article")
                .getVolley()
                .get(params);
    }

    /**
     * Deletion sends only the id and passes a null type.
     */
    public void deleteStrategy(String id, Action1<Object> action){
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setType(null)
                .setAction(action)
                .setUrl("http://api.example/api.php?app=member&act=article_delete")
                .getVolley()
                .post(params);
    }
}
