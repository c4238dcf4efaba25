/*
 * Pairs a no-argument delayShouhuo with delayResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface DelayShouhuoViewer extends BaseViewer{

    void delayShouhuo();

    void delayResult(Object object);

}
