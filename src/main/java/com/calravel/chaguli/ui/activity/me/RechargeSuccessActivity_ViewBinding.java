/*
 * Sends go_btn taps on RechargeSuccessActivity to target.onClick() through a debouncing listener,
 * and in unbind detaches that listener after the base binding's unbind.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class RechargeSuccessActivity_ViewBinding<T extends RechargeSuccessActivity> extends BaseActivity_ViewBinding<T> {
  private View goBtnView;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // go_btn is required; binding throws IllegalStateException if the layout lacks it.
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
    // No copy of target is needed here, because this binding sets no fields on the activity.
    super.unbind();

    goBtnView.setOnClickListener(null);
    goBtnView = null;
  }
}
