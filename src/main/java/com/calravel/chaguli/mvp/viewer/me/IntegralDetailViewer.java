/*
 * Declares a no-argument getDetail and getResult, which receives a list of Integral models.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Integral;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface IntegralDetailViewer extends BaseViewer{


    void getResult(List<Integral> integrals);

    void getDetail();

}
