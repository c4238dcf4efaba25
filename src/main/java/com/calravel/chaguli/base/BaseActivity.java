package com.calravel.chaguli.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calravel.chaguli.mvp.api.VolleyBuilder;
import com.calravel.chaguli.mvp.rxbus.RxBus;
import com.calravel.softstaolibrary.library.widget.TitleBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;
import com.wangjie.androidinject.annotation.present.AIAppCompatActivity;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Base of the screens. The window is a title bar (shown by initTitle()) over a pull-to-refresh
 * frame that holds the layout named by _ContentView(). After the layout is set the views are bound
 * and initView() runs.
 * Pulling down (once setPtrFrameLayoutEnable() was called) calls onRefresh() with currentPage 0;
 * reaching the bottom of a scroll view that reports to this screen calls onLoad() for the next page.
 */
public class BaseActivity extends AIAppCompatActivity implements PtrHandler, OnScrollChangedListener {
    private static final String TITLE_TAG = "titleBar";

    protected TitleBar titleBar;
    protected SystemBarTintManager tintManager;
    protected PtrLoadFrameLayout ptrFrameLayout;
    protected int currentPage;
    private FrameLayout titleFrame;
    private FrameLayout body;

    public int _ContentView() {
        return 0;
    }

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AndroidInject super class injects the @AIPresenter fields here, before initView().
        super.onCreate(savedInstanceState);
        if (ptrFrameLayout == null) {
            if (_ContentView() != 0) {
                setContentView(_ContentView());
            } else {
                buildFrame();
            }
        }
        // The tint shows only under a translucent status bar, which the screens don't ask for.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        ButterKnife.bind(this);
        initView();
        RxBus.get().register(this);
    }

    /**
     * Puts the layout inside the refresh frame (see PtrLoadFrameLayout.wrap); an @AILayout
     * annotation arrives here too.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (ptrFrameLayout == null) {
            buildFrame();
        }
        View layout = getLayoutInflater().inflate(layoutResID, body, false);
        body.removeAllViews();
        body.addView(ptrFrameLayout.wrap(layout));
    }

    private void buildFrame() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleFrame = new FrameLayout(this);
        titleFrame.setId(View.generateViewId());
        titleFrame.setVisibility(View.GONE);
        root.addView(titleFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        body = new FrameLayout(this);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ptrFrameLayout = new PtrLoadFrameLayout(this);
        body.addView(ptrFrameLayout);
        super.setContentView(root);

        // A title bar left from a saved state names a container of the old window, so it goes.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment old = fm.findFragmentByTag(TITLE_TAG);
        if (old != null) {
            transaction.remove(old);
        }
        titleBar = new TitleBar();
        transaction.add(titleFrame.getId(), titleBar, TITLE_TAG).commitNow();
        // The bar's view is placed now so initView() can use it; the fragment keeps the same view.
        titleFrame.addView(titleBar.getMainView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the title bar (hidden until then, as on a screen of tab pages with their own bars).
     */
    protected void initTitle(String title) {
        titleFrame.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
    }

    /**
     * Turns pull-to-refresh on, with the library's classic header and a loading footer.
     */
    protected void setPtrFrameLayoutEnable() {
        setHeaderView(new PtrClassicDefaultHeader(this));
        setFooterView(new PtrLoadFrameLayout.Footer(this));
        ptrFrameLayout.setPtrHandler(this);
    }

    public PtrLoadFrameLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    protected void setHeaderView(View headerView) {
        ptrFrameLayout.setHeaderView(headerView);
        ptrFrameLayout.addPtrUIHandler((PtrUIHandler) headerView);
    }

    protected void setFooterView(View footView) {
        ptrFrameLayout.setFooterView(footView);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !PtrLoadFrameLayout.canScrollUp(content);
    }

    /**
     * The request runs on its own, so the header closes after the frame's minimum loading time.
     */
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

    /**
     * Called by VolleyBuilder when a request of this screen fails.
     */
    protected void error(String msg) {
        ptrFrameLayout.loadComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VolleyBuilder.getInstance().setContext(this, this::error);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
