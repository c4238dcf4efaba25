/*
 * Binds RechargeListActivity's list and loading views, both required in the layout, and sets them
 * back to null in unbind after the base binding has unbound.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class RechargeListActivity_ViewBinding<T extends RechargeListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public RechargeListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind() so both fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.list = null;
    target.loading = null;
  }
}
