// Stand-in for the maker's library class CustomScrollerView: a ScrollView that reports scrolling and reaching the top or the bottom.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;

public class CustomScrollerView extends ScrollView {

    private OnScrollChangedListener listener;

    public CustomScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        listener.onScrollChanged(l, t, oldl, oldt);
        if (t <= 0) {
            listener.onScrollTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            listener.onScrollBottom();
        }
    }
}
