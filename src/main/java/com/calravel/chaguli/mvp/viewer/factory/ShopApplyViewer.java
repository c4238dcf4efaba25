/*
 * apply pairs with applyResult, which receives a Shop; sendSample takes no arguments and its
 * callback, sendResult, receives an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface ShopApplyViewer extends BaseViewer {
    void apply();

    void applyResult(Shop shop);

    void sendSample();

    void sendResult(Object o);
}
