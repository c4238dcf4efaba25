/*
 * Binds the add-address form. The name, mobile and address-detail inputs and the area label are
 * stored on the activity, and the area label and submit button forward clicks to its onClick. Both
 * click targets are kept here so unbind can detach them.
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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> extends BaseActivity_ViewBinding<T> {
  private View areaView;
  private View submitBtnView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // Unlike the three EditTexts, area is a clickable TextView, and its listener passes the label
    // itself to onClick.
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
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

    target.name = null;
    target.mobile = null;
    target.area = null;
    target.addressDetail = null;

    // areaView still holds the label after target.area has been nulled above, which is why
    // removing the listeners after clearing the fields does not fail.
    areaView.setOnClickListener(null);
    areaView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
