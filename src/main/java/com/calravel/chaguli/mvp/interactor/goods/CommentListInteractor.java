/*
 * Fetches one page of comments for a goods item through the inherited builder with a GET, and
 * parses the result as a list of Comment.
 */
package com.calravel.chaguli.mvp.interactor.goods;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.goods.Comment;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Action1;

public class CommentListInteractor extends BaseInteractor {
    public void commentList(int page, String goodsId, Action1<Object> action) {
        // Only goods_id is sent as a field; the page number goes to get(params, page) for paging.
        MyHttpParams params = new MyHttpParams("goods_id", goodsId);
        Type type = new TypeToken<List<Comment>>() {
        }.getType();
        builder.setAction(action)
                .setType(type)
                .setUrl("http://api.shop.example/api.php?app=comment&act=index")
                .setIsList(true)
                .getVolley()
                .get(params, page);
    }
}
