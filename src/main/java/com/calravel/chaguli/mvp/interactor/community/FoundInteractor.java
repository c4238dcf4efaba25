/*
 * Talks to the article endpoints of the community feed: the list, detail and category reads go out
 * as GETs, while like, comment and add go out as POSTs, each handing the server's answer to the
 * caller's action.
 */
package com.calravel.chaguli.mvp.interactor.community;

import com.calravel.chaguli.model.community.Found;
import com.calravel.chaguli.model.community.FoundAdd;
import com.calravel.chaguli.model.community.FoundCondition;
import com.calravel.chaguli.model.community.FoundDetail;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.functions.Action1;

public class FoundInteractor extends BaseInteractor {

    public void getIndex(int page, FoundCondition condition, Action1<Object> action) {
        // The filter condition supplies every parameter of the list request; the page number goes
        // separately to get(params, page).
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action)
                .setType(Found.class)
                .setUrl("http://api.example/api.php?app=article&act=index")
                .getVolley()
                .get(params, page);
    }

    /**
     * The page pages the detail's comments.
     */
    public void getFoundDetail(String id, int page, Action1<Object> action) {
        // Only the id is a parameter; page travels beside it to get(params, page), as in getIndex.
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(FoundDetail.class)
                .setUrl("http://api.example/api.php?app=article&act=detail")
                .getVolley()
                .get(params, page);
    }

    public void like(String id, Action1<Object> action) {
        // The answer is typed as a plain String.
        MyHttpParams params = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(String.class)
                .setUrl("http://api.example/api.php?app=article&act=like")
                .getVolley()
                .post(params);
    }

    /**
     * Answers an Integer.
     */
    public void sendComment(String articleId, String content, Action1<Object> action) {
        MyHttpParams params = new MyHttpParams("article_id", articleId, "content", content);
        // The Integer type applies to the answer, but the action still receives it as Object and
        // must cast it.
        builder.setAction(action)
                .setType(Integer.class)
                .setUrl("http://api.example/api.php?app=article&act=comment")
                .getVolley()
                .post(params);
    }

    public void addFound(FoundCondition condition, Action1<Object> action) {
        // Reuses FoundCondition, the same type getIndex filters with, but POSTs it and expects a
        // FoundAdd.
        MyHttpParams params = new MyHttpParams(condition);
        builder.setAction(action)
                .setType(FoundAdd.class)
                .setUrl("http://api.example/api.php?app=article&act=add")
                .getVolley()
                .post(params);
    }

    public void getCategory(Action1<Object> action) {
        // Same TypeToken list type as CategoryInteractor.getCategory but a different URL, and here
        // a null answer reaches the action unchanged.
        builder.setAction(action)
                .setType(new TypeToken<List<Categories>>() {
                }.getType())
                .setUrl("http://api.example/api.php?app=article&act=category")
                .getVolley()
                .get();
    }
}
