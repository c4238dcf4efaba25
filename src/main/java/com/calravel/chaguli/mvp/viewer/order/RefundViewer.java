/*
 * Declares no-argument Refund and ReturnGoods, with RefundResult taking an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface RefundViewer extends BaseViewer{

    void Refund();

    void RefundResult(Object object);

    void ReturnGoods();

}
