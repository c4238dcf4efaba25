/*
 * Fetching yields a list of Article models; deleteStrategy takes a String id, and its result
 * arrives as an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.community.Article;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface PostingViewer extends BaseViewer{

    void getStrategyList();

    void getResult(List<Article> articles);

    void deleteStrategy(String id);

    void deleteResult(Object object);

}
