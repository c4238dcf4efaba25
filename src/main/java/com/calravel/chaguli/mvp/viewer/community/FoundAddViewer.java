/*
 * View contract with a no-argument addFound call and addResult, which receives a FoundAdd.
 */
package com.calravel.chaguli.mvp.viewer.community;

import com.calravel.chaguli.model.community.FoundAdd;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface FoundAddViewer extends BaseViewer {
    void addFound();

    void addResult(FoundAdd found);
}
