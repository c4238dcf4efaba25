/*
 * Binds the tea store list screen. It looks up six views into the activity's fields: a
 * RecyclerView, a TextView, an EditText, an EmptyLayout, a loading RelativeLayout and a
 * CustomScrollerView. No click listeners are attached, so unbind only nulls those fields after the
 * base unbind.
 */
package com.calravel.chaguli.ui.activity.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class TeaStoreActivity_ViewBinding<T extends TeaStoreActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TeaStoreActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    // searchView comes from R.id.search_v, so renaming either side means changing this id and the
    // description string together.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_v, "field 'searchView'", EditText.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.list = null;
    target.more = null;
    target.searchView = null;
    target.emptyLayout = null;
    target.loading = null;
    target.scrollView = null;
  }
}
