/*
 * Pairs a no-argument getDetail with getResult, which receives a single TeaStore.
 */
package com.calravel.chaguli.mvp.viewer.home;

import com.calravel.chaguli.model.home.TeaStore;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface TeaStoreDetailViewer extends BaseViewer{

    void getDetail();

    void getResult(TeaStore teaStore);

}
