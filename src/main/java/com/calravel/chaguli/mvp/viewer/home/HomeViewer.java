/*
 * View contract extending BaseViewer: a no-argument getHome plus HomeReturn, which receives one
 * Home model.
 */
package com.calravel.chaguli.mvp.viewer.home;

import com.calravel.chaguli.model.home.Home;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface HomeViewer extends BaseViewer{

    void getHome();

    void HomeReturn(Home home);
}
