/*
 * Binds RechargeActivity's money, price, memo and loading views from the layout and sends pay_btn
 * taps to target.onClick() through a debouncing listener. unbind runs the base binding's unbind
 * first, then clears those fields and the click listener.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View payBtnView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup throws IllegalStateException if the id is missing or holds another view type, so
    // the layout must contain all four views and the button.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields below can still be cleared, whatever the base
    // does to this.target.
    T target = this.target;
    super.unbind();

    target.money = null;
    target.price = null;
    target.memo = null;
    target.loading = null;

    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
