/*
 * Finds the list screen's six required views in the inflated layout and assigns them to
 * BaseListActivity's fields: the RecyclerView, header layout, "more" view, loading panel, scroll
 * view and empty layout. unbind clears all six after the base binding has cleared its own. Any
 * subclass layout must contain every one of these ids with a matching view type.
 */
package com.calravel.chaguli.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class BaseListActivity_ViewBinding<T extends BaseListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BaseListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if an id is missing or the view is of another type, so the
    // layout must define all six ids.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycleView'", RecyclerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headLayout'", LinearLayout.class);
    // "more" is bound as a plain View, so any view type with that id is accepted.
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollerView'", CustomScrollerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Dropping these references after super.unbind lets the views be collected once the activity
    // is gone.
    target.mRecycleView = null;
    target.headLayout = null;
    target.more = null;
    target.loading = null;
    target.scrollerView = null;
    target.emptyLayout = null;
  }
}
