/*
 * View contract with a no-argument getCategory call and getResult, which receives a list of
 * Categories.
 */
package com.calravel.chaguli.mvp.viewer.category;

import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface CategoryViewer extends BaseViewer {
    void getCategory();

    void getResult(List<Categories> categories);
}
