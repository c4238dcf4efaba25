/*
 * View contract with a no-argument edit call and editResult, which receives a Shop.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface ShopEditViewer extends BaseViewer {
    void edit();

    void editResult(Shop shop);
}
