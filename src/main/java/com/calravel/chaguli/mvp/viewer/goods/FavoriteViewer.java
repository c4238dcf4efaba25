/*
 * favorite takes no arguments, and favoriteResult receives an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface FavoriteViewer extends BaseViewer {

    void favorite();

    void favoriteResult(Object result);
}
