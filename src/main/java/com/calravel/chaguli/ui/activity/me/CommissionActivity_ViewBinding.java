/*
 * Connects the commission screen's views to its activity and disconnects them again. The
 * constructor stores the commission amount text in the target's field. It attaches debouncing
 * listeners to five clickables: apply for withdrawal, invite member, commission detail, withdrawal
 * history and bank list. All five call the same onClick(View) with the clicked view, so the
 * activity has to branch on which one it received. unbind clears the field and detaches each of
 * the five listeners.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class CommissionActivity_ViewBinding<T extends CommissionActivity> extends BaseActivity_ViewBinding<T> {
  private View applyWithdrawView;
  private View inviteMemberView;
  private View commissionDetailView;
  private View withdrawHistoryView;
  private View bankListView;

  @UiThread
  public CommissionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    // Each clickable gets its own listener instance. All of them call the same handler, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.apply_withdraw, "method 'onClick'");
    applyWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_member, "method 'onClick'");
    inviteMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_detail, "method 'onClick'");
    commissionDetailView = view;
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
    view = Utils.findRequiredView(source, R.id.bank_list, "method 'onClick'");
    bankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local first, because the base unbind runs before the commission
    // field is cleared.
    T target = this.target;
    super.unbind();

    target.commission = null;

    // Every view that received a listener in the constructor must be detached here. A clickable
    // added above without a matching line here would keep its listener, which still refers to the
    // target.
    applyWithdrawView.setOnClickListener(null);
    applyWithdrawView = null;
    inviteMemberView.setOnClickListener(null);
    inviteMemberView = null;
    commissionDetailView.setOnClickListener(null);
    commissionDetailView = null;
    withdrawHistoryView.setOnClickListener(null);
    withdrawHistoryView = null;
    bankListView.setOnClickListener(null);
    bankListView = null;
  }
}
