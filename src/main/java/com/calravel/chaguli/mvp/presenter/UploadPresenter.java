/*
 * Starts file uploads through the interactor, passing the progress bar along, and routes the
 * string reply to the viewer. The viewer is cast in each method, so it must implement UploadViewer
 * or UploadTargetViewer to match the call used.
 */
package com.calravel.chaguli.mvp.presenter;

import android.widget.ProgressBar;

import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.UploadTargetViewer;
import com.calravel.chaguli.mvp.viewer.UploadViewer;

import java.io.File;

public class UploadPresenter extends BasePresenter<BaseViewer, UploadInteractor> {

    public void upload(File file, ProgressBar progressBar) {
        interactor.uploadFile(progressBar, file,
                result -> ((UploadViewer) viewer).uploadResult(((String) result)));
    }

    public void uploadForTarget(String target, File file, ProgressBar progressBar) {
        // For a reply "avatar`a.jpg" the viewer gets "avatar" and "a.jpg"; a reply with no
        // backtick has no t[1] and throws ArrayIndexOutOfBoundsException.
        interactor.uploadFileForTarget(progressBar, target, file,
                result -> {
                    // result has the form "target`url"
                    String[] t = ((String) result).split("`");
                    ((UploadTargetViewer) viewer).uploadResult(t[0], t[1]);
                });
    }
}
