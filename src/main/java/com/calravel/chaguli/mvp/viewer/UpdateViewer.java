/*
 * View contract where getVersionInfo takes nothing and update receives an UpdateInfo.
 */
package com.calravel.chaguli.mvp.viewer;

import com.calravel.chaguli.model.UpdateInfo;

public interface UpdateViewer extends BaseViewer {
    void update(UpdateInfo data);

    void getVersionInfo();
}
