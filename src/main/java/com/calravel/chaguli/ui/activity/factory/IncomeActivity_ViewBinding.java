/*
 * Binds the income screen: four TextViews are stored on the activity, and five other views forward
 * clicks to its onClick. The four labels get no listener; the separate *_view ids and the two
 * withdraw views are the click targets. The five click targets are kept privately for unbind,
 * which clears the four activity fields and then detaches and drops each listener.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class IncomeActivity_ViewBinding<T extends IncomeActivity> extends BaseActivity_ViewBinding<T> {
  private View applyWithdrawView;
  private View withdrawHistoryView;
  private View freezeIncomeViewView;
  private View okIncomeViewView;
  private View notokIncomeViewView;

  @UiThread
  public IncomeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // These four labels get no listener. A missing id or a non-TextView throws
    // IllegalStateException before any click target is wired.
    target.canWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.can_withdraw_money, "field 'canWithdrawMoney'", TextView.class);
    target.freezeIncome = Utils.findRequiredViewAsType(source, R.id.freeze_income, "field 'freezeIncome'", TextView.class);
    target.okIncome = Utils.findRequiredViewAsType(source, R.id.ok_income, "field 'okIncome'", TextView.class);
    target.notokIncome = Utils.findRequiredViewAsType(source, R.id.notok_income, "field 'notokIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_withdraw, "method 'onClick'");
    applyWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_history, "method 'onClick'");
    withdrawHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // freeze_income_view is a different id from freeze_income above, so onClick receives this
    // view, not the label stored in target.freezeIncome.
    view = Utils.findRequiredView(source, R.id.freeze_income_view, "method 'onClick'");
    freezeIncomeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_income_view, "method 'onClick'");
    okIncomeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notok_income_view, "method 'onClick'");
    notokIncomeViewView = view;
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

    target.canWithdrawMoney = null;
    target.freezeIncome = null;
    target.okIncome = null;
    target.notokIncome = null;

    // Removal follows the constructor's order. Each stored view must still be non-null here, so
    // unbind can run only once per binding.
    applyWithdrawView.setOnClickListener(null);
    applyWithdrawView = null;
    withdrawHistoryView.setOnClickListener(null);
    withdrawHistoryView = null;
    freezeIncomeViewView.setOnClickListener(null);
    freezeIncomeViewView = null;
    okIncomeViewView.setOnClickListener(null);
    okIncomeViewView = null;
    notokIncomeViewView.setOnClickListener(null);
    notokIncomeViewView = null;
  }
}
