/*
 * Binds the store location screen: the name and address labels go to the activity's fields, and
 * the navigate view calls its no-argument onClick. unbind clears both fields and removes that one
 * listener.
 */
package com.calravel.chaguli.ui.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class StoreLocateActivity_ViewBinding<T extends StoreLocateActivity> extends BaseActivity_ViewBinding<T> {
  private View navigateView;

  @UiThread
  public StoreLocateActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigate, "method 'onClick'");
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // StoreLocateActivity.onClick takes no arguments, so the clicked view p0 is dropped, while
        // the debounce still applies.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.storeName = null;
    target.address = null;

    // navigate is not an activity field, so this reference is the only way to detach its listener.
    navigateView.setOnClickListener(null);
    navigateView = null;
  }
}
