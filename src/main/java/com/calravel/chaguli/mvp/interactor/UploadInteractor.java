/*
 * Uploads a file while the given ProgressBar shows progress; uploadFileForTarget wraps uploadFile
 * so the answer comes back tagged with a caller-chosen string.
 */
package com.calravel.chaguli.mvp.interactor;

import android.widget.ProgressBar;

import java.io.File;

import rx.functions.Action1;

public class UploadInteractor extends BaseInteractor {

    /**
     * Answers the uploaded file's URL.
     */
    public void uploadFile(ProgressBar progressBar, File file, Action1<Object> action) {
        builder.setAction(action)
                .setType(String.class)
                .setUrl("http://api.example/api.php?app=upload&act=index")
                .getVolley()
                .upload(file, progressBar);
    }

    /**
     * Answers "target`url".
     */
    public void uploadFileForTarget(ProgressBar progressBar, String target, File file, Action1<Object> action) {
        // The wrapper action joins target and answer with a backtick, e.g. target "avatar" and
        // answer "a.jpg" give "avatar`a.jpg"; a null answer becomes the text "null".
        uploadFile(progressBar, file, url -> action.call(target + "`" + url));
    }
}
