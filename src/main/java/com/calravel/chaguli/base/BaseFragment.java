package com.calravel.chaguli.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calravel.chaguli.mvp.api.VolleyBuilder;
import com.calravel.softstaolibrary.library.widget.TitleBar;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;
import com.wangjie.androidinject.annotation.present.AISupportFragment;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Base of the tab pages, laid out like BaseActivity: a title bar (shown once setTitleBar() is
 * called) over a pull-to-refresh frame holding the layout of _ContentView(). initView() runs once
 * the @AIPresenter fields are injected.
 */
public class BaseFragment extends AISupportFragment implements PtrHandler, OnScrollChangedListener {
    protected Context mContext;
    protected TitleBar titleBar;
    protected PtrLoadFrameLayout ptrFrameLayout;
    protected int currentPage;
    /**
     * What a page drawn up to the window's top leaves for the status bar: its height when the
     * window lets content under a translucent status bar, else 0.
     */
    protected int statusBarHeight;
    private FrameLayout titleFrame;
    private int titleFrameId;
    private Unbinder unbinder;

    public int _ContentView() {
        return 0;
    }

    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if ((getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        titleFrame = new FrameLayout(mContext);
        titleFrame.setVisibility(View.GONE);
        root.addView(titleFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(mContext);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ptrFrameLayout = new PtrLoadFrameLayout(mContext);

        // The title bar is a child fragment added once; when the page's view is made again it
        // keeps its container id and goes into the new container.
        if (titleBar == null) {
            titleFrameId = View.generateViewId();
            titleBar = new TitleBar();
            getChildFragmentManager().beginTransaction().add(titleFrameId, titleBar).commitNow();
        }
        titleFrame.setId(titleFrameId);
        titleFrame.addView(titleBar.getMainView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // An @AILayout annotation is inflated by the super class.
        View content = _ContentView() != 0
                ? inflater.inflate(_ContentView(), body, false)
                : super.onCreateView(inflater, body, savedInstanceState);
        body.addView(content != null ? ptrFrameLayout.wrap(content) : ptrFrameLayout);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    protected void setTitleBar(String title) {
        titleFrame.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
    }

    /**
     * Whether the title bar offers the back arrow.
     */
    protected void setCanBack(boolean canBack) {
        if (!canBack) {
            titleBar.setLeftIcon(0);
            titleBar.setLeftIconOnClick(null);
        }
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected void setPtrFrameLayoutEnable() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setFooterView(new PtrLoadFrameLayout.Footer(mContext));
        ptrFrameLayout.setPtrHandler(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !PtrLoadFrameLayout.canScrollUp(content);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
        frame.refreshComplete();
    }

    public void onRefresh() {
        currentPage = 0;
    }

    public void onLoad() {
        currentPage++;
        ptrFrameLayout.loadBegin();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onScrollTop() {
    }

    @Override
    public void onScrollBottom() {
        onLoad();
    }

    protected void error(String msg) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.loadComplete();
        }
    }

    /**
     * Of the pages a pager keeps resumed, the one shown takes the failed replies.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            VolleyBuilder.getInstance().setContext(getActivity(), this::error);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            VolleyBuilder.getInstance().setContext(getActivity(), this::error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
