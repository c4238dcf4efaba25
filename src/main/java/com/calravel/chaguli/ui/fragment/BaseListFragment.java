/*
 * Base for list screens that show a RecyclerView inside a custom scroll view, with a
 * pull-to-refresh header that draws the app name. Reaching the bottom of the scroll view calls
 * onLoad for the next page. A refresh shows the loading view, hides the empty view and clears
 * datas. Subclasses fill datas, set the adapter and call isEmpty when nothing came back.
 */
package com.calravel.chaguli.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseFragment;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;

import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class BaseListFragment<T> extends BaseFragment implements OnScrollChangedListener {

    /**
     * Never assigned in this class; subclasses create it and attach it to mRecycleView.
     */
    protected RecycleViewBaseAdapter<T> adapter;
    /**
     * Shared by refresh and paging: onRefresh empties it, and later loads append to it.
     */
    protected List<T> datas = new ArrayList<>();

    /**
     * These views are bound by ButterKnife from fragment_base_list, so they are only valid after
     * the view is bound.
     */
    @BindView(R.id.list)
    protected RecyclerView mRecycleView;
    @BindView(R.id.scrollView)
    protected CustomScrollerView scrollerView;
    @BindView(R.id.empty_layout)
    protected EmptyLayout emptyLayout;
    @BindView(R.id.head_view)
    protected LinearLayout headLayout;
    @BindView(R.id.footer_view)
    protected LinearLayout footerView;
    @BindView(R.id.loading)
    protected RelativeLayout loading;

    @Override
    public int _ContentView() {
        return R.layout.fragment_base_list;

    }

    @Override
    public void initView() {

        StoreHouseHeader header = new StoreHouseHeader(mContext);
        header.setPadding(0, 55, 0, 55);
        header.initWithString(getString(R.string.app_name));
        header.setTextColor(getResources().getColor(R.color.colorPrimary));
        header.setScale(1.7f);
        // Resets the header's drawing state before it is attached to the inherited ptrFrameLayout.
        header.onUIReset(ptrFrameLayout);
        setPtrFrameLayoutEnable();
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        // The fragment itself handles pull-to-refresh callbacks.
        ptrFrameLayout.setPtrHandler(this);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // Bottom-of-scroll events from the outer scroll view, not from the RecyclerView, drive
        // paging.
        scrollerView.setOnScrollChangedListener(this);

    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onScrollTop() {

    }

    @Override
    public void onScrollBottom() {
        // The only place in this class that starts a page load.
        onLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The loading view is never hidden in this class; subclasses must hide it once data
        // arrives.
        loading.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // The adapter is not notified here, so the old rows stay on screen until a subclass
        // refreshes it.
        datas.clear();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the empty view rather than testing for emptiness; only onRefresh and onLoad hide it
     * again.
     */
    protected void isEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
