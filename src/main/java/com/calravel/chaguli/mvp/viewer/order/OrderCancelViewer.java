/*
 * Pairs a no-argument orderCancel with cancelResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface OrderCancelViewer extends BaseViewer{

    void orderCancel();

    void cancelResult(Object object);

}
