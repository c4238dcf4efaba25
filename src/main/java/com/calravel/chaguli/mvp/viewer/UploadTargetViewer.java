/*
 * Both the upload call and its result callback carry a target string, and the callback also
 * receives a url; this interface extends nothing.
 */
package com.calravel.chaguli.mvp.viewer;

import java.io.File;

public interface UploadTargetViewer {
    void uploadForTarget(String target,File file);

    void uploadResult(String target,String url);
}
