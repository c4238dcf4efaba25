/*
 * Connects SendCommentActivity's image, name and text fields to the layout by id, and sends taps
 * on the comment button to the activity's no-argument onClick. unbind clears those fields and the
 * button's listener.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.LZImageView;

public class SendCommentActivity_ViewBinding<T extends SendCommentActivity> extends BaseActivity_ViewBinding<T> {
    private View commentBtnView;

    @UiThread
    public SendCommentActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", LZImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.comment_btn, "method 'onClick'");
        commentBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps posts a single
        // comment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fields can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.goodsImg = null;
        target.goodsName = null;
        target.content = null;

        // Removing the listener stops a late tap from reaching an activity whose fields are now
        // null.
        commentBtnView.setOnClickListener(null);
        commentBtnView = null;
    }
}
