/*
 * Declares a no-argument getIndex and getStore, which receives a list of TeaStore models rather
 * than a single one.
 */
package com.calravel.chaguli.mvp.viewer.home;

import com.calravel.chaguli.model.home.TeaStore;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface TeaStoreListViewer extends BaseViewer{

    void getStore(List<TeaStore> teaStores);

    void getIndex();


}
