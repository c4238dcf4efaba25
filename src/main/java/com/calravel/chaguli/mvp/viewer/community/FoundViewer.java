/*
 * View contract with a no-argument getIndex call and foundIndex, which receives a Found.
 */
package com.calravel.chaguli.mvp.viewer.community;

import com.calravel.chaguli.model.community.Found;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface FoundViewer extends BaseViewer {
    void getIndex();

    void foundIndex(Found found);
}
