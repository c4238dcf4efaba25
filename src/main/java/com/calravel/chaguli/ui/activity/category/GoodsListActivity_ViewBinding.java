/*
 * Binds a goods list screen's views to fields of the target activity and sends clicks on the reset
 * and search views to the target's onClick. The constructor looks up each view by id in source; a
 * missing view, or one of another type, raises an error naming the field. unbind reverses this by
 * clearing the fields and listeners. It uses the two stored views, so it must run once, after
 * construction.
 */
package com.calravel.chaguli.ui.activity.category;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener. searchView serves the same role for the
   * search view.
   */
  private View resetView;

  private View searchView;

  @UiThread
  public GoodsListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The quoted text names the field in the error raised when the id is absent or the view has
    // another class.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", CustomTabStrip.class);
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", RecyclerView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low, "field 'low'", EditText.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.high, "field 'high'", EditText.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    // findRequiredView is enough here, since the view is only used for its click listener and
    // needs no cast.
    View view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    // The debouncing listener ignores a repeated click until the main thread posts its re-enable,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reset and search share one target.onClick, which receives the clicked view to tell them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind runs, so the fields below are cleared on the same target.
    T target = this.target;

    super.unbind();
    target.tabStrip = null;
    target.rollPager = null;
    target.goodsView = null;
    target.emptyLayout = null;
    target.more = null;
    target.scrollView = null;
    target.style = null;
    target.low = null;
    target.high = null;
    target.brand = null;
    target.drawerLayout = null;
    target.loading = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views
    // stop holding the activity.
    resetView.setOnClickListener(null);
    resetView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
