// Stand-in for the Umeng share SDK's ShareAction (6.0 API): sharing is an outside service, so share() reports success (onResult) to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    /**
     * Shares nothing, unlike Umeng, which opens the platform; the listener just gets onResult, or
     * onError if no platform is set.
     */
    public void share() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform == null) listener.onError(null, new IllegalStateException("no platform"));
            else listener.onResult(platform);
        });
    }
}
