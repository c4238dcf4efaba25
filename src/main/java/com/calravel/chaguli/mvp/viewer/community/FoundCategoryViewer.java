/*
 * Same Categories list shape as CategoryViewer, but the callback is named categoryList rather than
 * getResult.
 */
package com.calravel.chaguli.mvp.viewer.community;

import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface FoundCategoryViewer extends BaseViewer {
    void getCategory();

    void categoryList(List<Categories> categories);
}
