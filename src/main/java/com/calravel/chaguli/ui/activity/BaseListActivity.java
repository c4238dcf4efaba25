/*
 * Base screen for pull-to-refresh lists of T shown in a RecyclerView inside a scroll view.
 * Subclasses fill the shared datas list and the adapter. onRefresh clears datas and hides the
 * empty layout before reloading, onLoad hides it before loading more, and isEmpty shows it again.
 * Reaching the bottom of the scroll view calls onLoad, so scrolling down asks for the next batch.
 * While the screen is in front, VolleyBuilder's list flag is set to true.
 */
package com.calravel.chaguli.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.mvp.api.VolleyBuilder;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;

import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

public class BaseListActivity<T> extends BaseActivity implements OnScrollChangedListener {

    @BindView(R.id.list)
    protected RecyclerView mRecycleView;
    @BindView(R.id.head_view)
    protected LinearLayout headLayout;
    @BindView(R.id.more)
    protected View more;

    @BindView(R.id.loading)
    protected RelativeLayout loading;

    @BindView(R.id.scrollView)
    protected CustomScrollerView scrollerView;

    @BindView(R.id.empty_layout)
    protected EmptyLayout emptyLayout;

    /**
     * Shared with subclasses. Cleared on every refresh, so a reload starts from an empty list.
     */
    public List<T> datas = new ArrayList<>();

    protected RecycleViewBaseAdapter<T> adapter;

    @Override
    public int _ContentView() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        // The pull-to-refresh frame is enabled before the layout manager and scroll listener are
        // attached.
        setPtrFrameLayoutEnable();
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        scrollerView.setOnScrollChangedListener(this);

    }
    @Override
    protected void setHeaderView(View headerView) {
        // The header is also registered as a UI handler, so any view passed here must implement
        // PtrUIHandler or the cast fails.
        getPtrFrameLayout().setHeaderView(headerView);
        getPtrFrameLayout().addPtrUIHandler((PtrUIHandler) headerView);
    }
    @Override
    protected void setFooterView(View footView) {
        getPtrFrameLayout().setFooterView(footView);
        getPtrFrameLayout().addPtrUIHandler((PtrUIHandler) footView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on resume and cleared on pause, so the flag is true only while this screen is in the
        // foreground.
        VolleyBuilder.getInstance().setIsList(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VolleyBuilder.getInstance().setIsList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        emptyLayout.setVisibility(View.GONE);
        // Clears the data after the base refresh has run, so fresh results replace the old ones
        // instead of being appended.
        datas.clear();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Called by subclasses when a load returns nothing. Any refresh or load hides the layout
     * again.
     */
    protected void isEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }
    @Override
    public void onScrollTop() {

    }
    @Override
    public void onScrollBottom() {
        // Reaching the bottom of the scroll view triggers the same path as a manual load-more.
        onLoad();
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // When a view has focus, this returns whether the keyboard was hidden, and the base
            // touch handling is skipped.
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
