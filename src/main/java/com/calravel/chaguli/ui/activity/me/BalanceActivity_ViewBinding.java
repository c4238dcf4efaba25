/*
 * Connects the balance screen's views to its activity and disconnects them again. The constructor
 * stores the balance text in the target's field. The recharge and balance-detail views both feed
 * onClick(View) through debouncing listeners, which pass in the clicked view. unbind clears the
 * field and detaches both listeners.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> extends BaseActivity_ViewBinding<T> {
  private View rechargeView;
  private View balanceDetailView;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // Both clickables are only used for clicks, so only this binding keeps references to them, and
    // only so it can detach their listeners.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_detail, "method 'onClick'");
    balanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.balance = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    balanceDetailView.setOnClickListener(null);
    balanceDetailView = null;
  }
}
