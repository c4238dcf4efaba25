/*
 * View contract with a no-argument launch call and a callback that receives an Image.
 */
package com.calravel.chaguli.mvp.viewer;

import com.calravel.chaguli.model.Image;

public interface LaunchViewer extends BaseViewer {
    void launch();

    void launchResult(Image image);
}
