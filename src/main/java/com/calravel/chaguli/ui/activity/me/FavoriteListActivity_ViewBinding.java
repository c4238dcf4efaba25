/*
 * Binds FavoriteListActivity's six view fields to views found in a source view, and clears them
 * again. The constructor runs the base binding first, then looks up each id with
 * findRequiredViewAsType, which fails with the quoted field name if the view is missing or of
 * another type. unbind keeps a local reference to the target before calling the base unbind, then
 * sets the same six fields to null.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class FavoriteListActivity_ViewBinding<T extends FavoriteListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FavoriteListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted field name is only used in the error text if the lookup fails.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", CustomTabStrip.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", RecyclerView.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'shopView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local variable before super.unbind() runs, so the fields can
    // still be nulled afterwards.
    T target = this.target;

    super.unbind();

    target.tabStrip = null;
    target.goodsView = null;
    target.shopView = null;
    target.emptyLayout = null;
    target.more = null;
    target.scrollView = null;
  }
}
