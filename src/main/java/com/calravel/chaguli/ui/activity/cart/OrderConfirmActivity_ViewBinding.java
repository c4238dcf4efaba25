/*
 * Binds the order confirmation screen's views into fields of the target activity and sends clicks
 * on four of them (address detail, add address, choose coupon, confirm) to the activity's single
 * onClick(View), which receives the clicked view. The constructor must run before unbind, which
 * clears each bound field and detaches each listener. Lookups go through ButterKnife's Utils,
 * which fails as soon as a required id is missing from the layout.
 */
package com.calravel.chaguli.ui.activity.cart;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views are held here as well as in the target because unbind nulls the target
   * fields first and still needs these references to remove the listeners. confirmBtnView has no
   * target field at all.
   */
  private View addressDetailView;

  private View addAddressView;

  private View chooseCouponView;

  private View confirmBtnView;

  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view has another type, and
   * the quoted string names the field in that error.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.truePrice = Utils.findRequiredViewAsType(source, R.id.true_price, "field 'truePrice'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobile_view, "field 'mobileView'", TextView.class);
    target.shengView = Utils.findRequiredViewAsType(source, R.id.sheng_view, "field 'shengView'", TextView.class);
    target.shiView = Utils.findRequiredViewAsType(source, R.id.shi_view, "field 'shiView'", TextView.class);
    target.quView = Utils.findRequiredViewAsType(source, R.id.qu_view, "field 'quView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    // Each clickable view is looked up once and used both for the field cast and for the listener.
    // The description names both uses, so an error for a missing id covers them together.
    View view = Utils.findRequiredView(source, R.id.address_detail, "field 'addressDetail' and method 'onClick'");
    target.addressDetail = Utils.castView(view, R.id.address_detail, "field 'addressDetail'", LinearLayout.class);
    addressDetailView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.creditText = Utils.findRequiredViewAsType(source, R.id.credit_text, "field 'creditText'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.shipping = Utils.findRequiredViewAsType(source, R.id.shipping, "field 'shipping'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", RadioButton.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", RadioButton.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
    target.creditView = Utils.findRequiredViewAsType(source, R.id.credit_view, "field 'creditView'", LinearLayout.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", Switch.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onClick'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", TextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_coupon, "field 'chooseCoupon' and method 'onClick'");
    target.chooseCoupon = Utils.castView(view, R.id.choose_coupon, "field 'chooseCoupon'", LinearLayout.class);
    chooseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // confirm_btn is bound only for its click, so there is no cast and the activity gets no field
    // for it.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() runs, so the clearing below uses the
    // reference taken beforehand.
    T target = this.target;
    super.unbind();

    target.truePrice = null;
    target.nameView = null;
    target.mobileView = null;
    target.shengView = null;
    target.shiView = null;
    target.quView = null;
    target.addressView = null;
    target.addressDetail = null;
    target.goodsRv = null;
    target.couponName = null;
    target.radioGroup = null;
    target.creditText = null;
    target.totalPrice = null;
    target.shipping = null;
    target.loading = null;
    target.yue = null;
    target.wechat = null;
    target.alipay = null;
    target.creditView = null;
    target.switchBtn = null;
    target.addAddress = null;
    target.chooseCoupon = null;

    // Removing the listeners stops these views from calling into the activity. unbind must run
    // only once, because a second call would dereference these already-nulled fields.
    addressDetailView.setOnClickListener(null);
    addressDetailView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    chooseCouponView.setOnClickListener(null);
    chooseCouponView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
