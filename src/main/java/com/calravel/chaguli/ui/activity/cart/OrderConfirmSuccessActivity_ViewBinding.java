/*
 * Wires the go_btn view of the order-placed screen to the activity's no-argument onClick and
 * removes that listener again in unbind.
 */
package com.calravel.chaguli.ui.activity.cart;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class OrderConfirmSuccessActivity_ViewBinding<T extends OrderConfirmSuccessActivity> extends BaseActivity_ViewBinding<T> {
  private View goBtnView;

  @UiThread
  public OrderConfirmSuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // go_btn gets no field in the activity; it is looked up only to attach the click listener, and
    // the lookup throws if the layout lacks the id.
    View view = Utils.findRequiredView(source, R.id.go_btn, "method 'onClick'");
    goBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // The stored view is the only reference left for detaching the listener, which stops the
    // button from calling back into the activity.
    goBtnView.setOnClickListener(null);
    goBtnView = null;
  }
}
