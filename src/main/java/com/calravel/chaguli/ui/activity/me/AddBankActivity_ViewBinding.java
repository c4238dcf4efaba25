/*
 * Connects the add-bank screen's views to its activity and disconnects them again. The constructor
 * finds the five text inputs by id and stores them in the target's fields. It also wraps the
 * submit button's clicks in a debouncing listener that calls the target's no-argument onClick.
 * unbind reverses both steps, so the activity holds no views or listeners after teardown.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> extends BaseActivity_ViewBinding<T> {
  private View submitBtnView;

  @UiThread
  public AddBankActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup throws if the layout has no view with that id or the view has the wrong
    // type; the quoted text names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    target.bankBranch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranch'", EditText.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    // The button is kept here so that unbind can detach its listener later.
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() runs, so the clearing below does not
    // depend on state the base class may reset.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.mobile = null;
    target.bankName = null;
    target.bankBranch = null;
    target.bankCard = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
