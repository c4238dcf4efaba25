/*
 * Pairs a no-argument orderShouhuo with shouhuoResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface OrderShouhuoViewer extends BaseViewer{

    void orderShouhuo();

    void shouhuoResult(Object object);

}
