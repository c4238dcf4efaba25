/*
 * Pairs the search history list with the hot keyword list; both start null and are filled only by
 * their setters.
 */
package com.calravel.chaguli.model.home;

import java.util.List;

public class Search {

    private List<SearchHistory> search_history;
    private List<HotKeyword> hot_keyword;

    public List<SearchHistory> getSearch_history() {
        return search_history;
    }

    public void setSearch_history(List<SearchHistory> search_history) {
        this.search_history = search_history;
    }

    public List<HotKeyword> getHot_keyword() {
        return hot_keyword;
    }

    public void setHot_keyword(List<HotKeyword> hot_keyword) {
        this.hot_keyword = hot_keyword;
    }


}
