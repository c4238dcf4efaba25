package com.calravel.chaguli.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The pull-to-refresh frame of BaseActivity and BaseFragment: ultra-ptr's PtrFrameLayout with its
 * content set in code, plus a footer shown at the bottom while a next page is asked for.
 */
public class PtrLoadFrameLayout extends PtrFrameLayout {
    /**
     * A screen layout may mark with android:tag="ptr_content" the one part that pulls to refresh;
     * the rest of the layout then stays outside the frame.
     */
    public static final String CONTENT_TAG = "ptr_content";
    private static final int FOOTER_TIME = 800;
    private View footerView;
    private final Runnable hideFooter = this::loadComplete;

    public PtrLoadFrameLayout(Context context) {
        super(context);
    }

    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        addView(content, 0);
    }

    /**
     * Puts the frame around the layout, or around its part tagged CONTENT_TAG, and returns the
     * view to show.
     */
    public View wrap(View layout) {
        View part = layout.findViewWithTag(CONTENT_TAG);
        if (part == null || part == layout) {
            setContent(layout);
            return this;
        }
        ViewGroup parent = (ViewGroup) part.getParent();
        int index = parent.indexOfChild(part);
        parent.removeViewAt(index);
        parent.addView(this, index, part.getLayoutParams());
        part.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContent(part);
        return layout;
    }

    public void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the footer for a moment; the page request itself runs on its own.
     */
    public void loadBegin() {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            removeCallbacks(hideFooter);
            postDelayed(hideFooter, FOOTER_TIME);
        }
    }

    public void loadComplete() {
        removeCallbacks(hideFooter);
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (footerView != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footerView.layout(getPaddingLeft(), bottom - footerView.getMeasuredHeight(),
                    getPaddingLeft() + footerView.getMeasuredWidth(), bottom);
        }
    }

    /**
     * True when the view or a shown view inside it can still scroll up, so a pull down belongs to
     * that view and not to the refresh.
     */
    public static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The default footer: a line of text.
     */
    public static class Footer extends TextView implements PtrUIHandler {
        public Footer(Context context) {
            super(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xF0F5F5F5);
            setTextColor(Color.GRAY);
            setText("正在加载...");
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        }
    }
}
