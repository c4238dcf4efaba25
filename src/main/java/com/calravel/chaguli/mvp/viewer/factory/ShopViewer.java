/*
 * View contract with a no-argument getIndex call and getResult, which receives a ShopIndex.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.shop.ShopIndex;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface ShopViewer extends BaseViewer {
    void getIndex();

    void getResult(ShopIndex index);
}
