/*
 * View contract where upload takes a File and a callback receives a url string.
 */
package com.calravel.chaguli.mvp.viewer;

import java.io.File;

public interface UploadViewer extends BaseViewer {
    void upload(File file);

    void uploadResult(String url);
}
