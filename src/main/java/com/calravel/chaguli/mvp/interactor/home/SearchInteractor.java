/*
 * Wraps three search-history requests on the inherited builder: a paged list of Search items,
 * removal of one entry by id, and removal of every entry. Each method sets the action, type and
 * URL, then sends a GET through getVolley().
 */
package com.calravel.chaguli.mvp.interactor.home;

import com.calravel.chaguli.model.home.Search;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import rx.functions.Action1;

/**
 * 搜索
 */
public class SearchInteractor extends BaseInteractor {

    /**
     * The page goes to get(page) as is, with no pagesize or offset parameters built here.
     */
    public void searchHistory(int page, Action1<Object> action) {
        builder.setAction(action)
                .setIsList(true)
                .setUrl("http://api.example/api.php?app=home&act=search_history")
                .setType(Search.class)
                .getVolley()
                .get(page);
    }

    /**
     * Sends the id as its only parameter and passes a null type, unlike searchHistory, which gives
     * Search.class.
     */
    public void deleteHistory(String id, Action1<Object> action) {
        MyHttpParams myHttpParams = new MyHttpParams("id", id);
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=home&act=delete_search_history")
                .getVolley()
                .get(myHttpParams);
    }

    /**
     * Takes no id, so the URL alone selects what is cleared; the type is null as in deleteHistory.
     */
    public void clearHistory(Action1<Object> action) {
        builder.setAction(action)
                .setType(null)
                .setUrl("http://api.example/api.php?app=home&act=clear_search_history")
                .getVolley()
                .get();
    }

}
