/*
 * Binds the six views shared by BaseListFragment (list, scroll view, empty layout, header, footer
 * and loading) onto the fragment's fields; each one is required in the layout. unbind clears them.
 * unbind is @CallSuper, so subclass bindings must call it, and a second call throws because the
 * first sets target to null.
 */
package com.calravel.chaguli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class BaseListFragment_ViewBinding<T extends BaseListFragment> implements Unbinder {
  /**
   * protected so that subclass bindings can reach the fragment.
   */
  protected T target;

  @UiThread
  public BaseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycleView'", RecyclerView.class);
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollerView'", CustomScrollerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headLayout'", LinearLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.scrollerView = null;
    target.emptyLayout = null;
    target.headLayout = null;
    target.footerView = null;
    target.loading = null;

    // Setting target to null drops the binding's hold on the fragment and makes the check above
    // catch a repeat call.
    this.target = null;
  }
}
