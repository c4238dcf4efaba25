/*
 * Pairs three no-argument actions with result methods; history arrives as a Search, while clear
 * and delete results come as untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.home;

import com.calravel.chaguli.model.home.Search;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface SearchViewer extends BaseViewer{

    void searchHistory();

    void getHistoryResult(Search search);

    void clearHistory();

    void clearResult(Object object);

    void deleteHistory();

    void deleteResult(Object object);


}
