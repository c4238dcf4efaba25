/*
 * Attaches the views of the goods management screen to the activity's fields, wires its add
 * button, and later releases them. The constructor looks up seven views by id and sends clicks on
 * the add view to the activity's no-argument onClick. unbind nulls those fields and detaches the
 * listener, so it belongs after construction, once the views are no longer needed.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class GoodsManageActivity_ViewBinding<T extends GoodsManageActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener from the add view.
   */
  private View addGoodsView;

  @UiThread
  public GoodsManageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.searchV = Utils.findRequiredViewAsType(source, R.id.search_v, "field 'searchV'", EditText.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", CustomTabStrip.class);
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addGoodsView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared whatever super.unbind() does with
    // the shared target field.
    T target = this.target;
    super.unbind();

    target.searchV = null;
    target.tabStrip = null;
    target.goodList = null;
    target.emptyLayout = null;
    target.scrollView = null;
    target.more = null;
    target.loading = null;

    // Removing the listener drops the anonymous class that captured the activity, so the view no
    // longer holds a reference to it.
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
  }
}
