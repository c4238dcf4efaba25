/*
 * Binds the shipping form. shippingName is both an activity field and a click target, shippingNum
 * is a plain EditText field, and scan and submit_btn only forward clicks. All three click targets
 * pass the clicked view to the same onClick, and their references are kept here so unbind can
 * remove the listeners.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class GoodsShippingActivity_ViewBinding<T extends GoodsShippingActivity> extends BaseActivity_ViewBinding<T> {
  private View shippingNameView;
  private View scanView;
  private View submitBtnView;

  @UiThread
  public GoodsShippingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names both uses, so a missing shipping_name id reports that the field and
    // the onClick binding failed together.
    view = Utils.findRequiredView(source, R.id.shipping_name, "field 'shippingName' and method 'onClick'");
    target.shippingName = Utils.castView(view, R.id.shipping_name, "field 'shippingName'", TextView.class);
    shippingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shippingNum = Utils.findRequiredViewAsType(source, R.id.shipping_num, "field 'shippingNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

    target.shippingName = null;
    target.shippingNum = null;

    // shippingNameView still holds the label after target.shippingName has been nulled above, so
    // its listener can still be removed.
    shippingNameView.setOnClickListener(null);
    shippingNameView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
