// Stand-in for the maker's library class ShareDialog: a bottom sheet offering WeChat friends / moments, shared through Umeng's ShareAction.
package com.calravel.softstaolibrary.library.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.softstaolibrary.library.model.ShareContent;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialog extends Dialog {

    private final Context context;
    private ShareContent shareContent;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.addView(item("微信好友", () -> share(SHARE_MEDIA.WEIXIN)));
        panel.addView(item("微信朋友圈", () -> share(SHARE_MEDIA.WEIXIN_CIRCLE)));
        panel.addView(item("取消", this::dismiss));
        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView item(String text, Runnable action) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> action.run());
        return view;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    private void share(SHARE_MEDIA platform) {
        dismiss();
        if (shareContent == null || !(context instanceof Activity)) return;
        ShareAction action = new ShareAction((Activity) context).setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        LZToast.getInstance(context).showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        LZToast.getInstance(context).showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        LZToast.getInstance(context).showToast("分享取消");
                    }
                })
                .withText(shareContent.content)
                .withTitle(shareContent.title)
                .withTargetUrl(shareContent.url);
        if (shareContent.imageUrl != null) action.withMedia(new UMImage(context, shareContent.imageUrl));
        action.share();
    }
}
