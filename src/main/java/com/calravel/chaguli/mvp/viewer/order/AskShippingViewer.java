/*
 * Pairs a no-argument askShipping with askResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface AskShippingViewer extends BaseViewer{

    void askShipping();

    void askResult(Object object);
}
