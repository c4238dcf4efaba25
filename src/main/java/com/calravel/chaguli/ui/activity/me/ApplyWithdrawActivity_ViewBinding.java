/*
 * Connects the withdrawal screen's views to its activity and disconnects them again. The
 * constructor stores three text displays and the amount input in the target's fields. It routes
 * both the submit button and the account chooser to the single onClick(View) through debouncing
 * listeners. unbind nulls the fields and removes both listeners.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class ApplyWithdrawActivity_ViewBinding<T extends ApplyWithdrawActivity> extends BaseActivity_ViewBinding<T> {
  private View submitBtnView;
  private View acountChooseViewView;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.chooseAcountTv = Utils.findRequiredViewAsType(source, R.id.choose_acount_tv, "field 'chooseAcountTv'", TextView.class);
    target.acountShow = Utils.findRequiredViewAsType(source, R.id.acount_show, "field 'acountShow'", TextView.class);
    target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdrawMoney'", EditText.class);
    // The submit button and the account chooser share one handler. The clicked view is passed as
    // p0, so the activity can tell the two apart, for example by its id.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second clickable. Each view is also saved in its
    // own field so unbind can detach the right listener.
    view = Utils.findRequiredView(source, R.id.acount_choose_view, "method 'onClick'");
    acountChooseViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() runs, so the fields can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.money = null;
    target.chooseAcountTv = null;
    target.acountShow = null;
    target.withdrawMoney = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    acountChooseViewView.setOnClickListener(null);
    acountChooseViewView = null;
  }
}
