/*
 * Connects ShopOrderDetailActivity's fields to views found by id in the source view, and sends
 * clicks on the agree and disagree views to the activity's onClick. The constructor fills every
 * field, and unbind undoes this by nulling each field and detaching both listeners. Both clicks go
 * to the same onClick, which must tell them apart by view id.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listeners it attached; target fields alone cannot reach these
   * two views.
   */
  private View agreeView;
  private View disagreeView;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup is required. The quoted description names the field in the error raised when the
    // id is absent or the view is not of the given class.
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.orderDetailBottom = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom, "field 'orderDetailBottom'", LinearLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderStatus2 = Utils.findRequiredViewAsType(source, R.id.order_status2, "field 'orderStatus2'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
    target.shi = Utils.findRequiredViewAsType(source, R.id.shi, "field 'shi'", TextView.class);
    target.qu = Utils.findRequiredViewAsType(source, R.id.qu, "field 'qu'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.dealTime = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'dealTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", LinearLayout.class);
    target.refundView = Utils.findRequiredViewAsType(source, R.id.refund_view, "field 'refundView'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.clickPay = Utils.findRequiredViewAsType(source, R.id.click_pay, "field 'clickPay'", TextView.class);
    target.changePay = Utils.findRequiredViewAsType(source, R.id.change_pay, "field 'changePay'", LinearLayout.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", LinearLayout.class);
    target.refundAddTime = Utils.findRequiredViewAsType(source, R.id.refund_add_time, "field 'refundAddTime'", TextView.class);
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
    target.refundMemo = Utils.findRequiredViewAsType(source, R.id.refund_memo, "field 'refundMemo'", TextView.class);
    target.refundResult = Utils.findRequiredViewAsType(source, R.id.refund_result, "field 'refundResult'", TextView.class);
    target.refundResultTime = Utils.findRequiredViewAsType(source, R.id.refund_result_time, "field 'refundResultTime'", TextView.class);
    target.refundType = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'refundType'", TextView.class);
    View view;
    // The agree and disagree views are looked up only to attach listeners, not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.agree, "method 'onClick'");
    agreeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on agree or disagree
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disagree, "method 'onClick'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the clearing below works from that
    // local instead of the inherited field.
    T target = this.target;

    super.unbind();

    // Nulling every field stops the activity from holding on to views after unbind. Each field
    // must also appear in the constructor's list, or it would stay bound.
    target.btn4 = null;
    target.btn3 = null;
    target.btn2 = null;
    target.btn1 = null;
    target.orderDetailBottom = null;
    target.orderStatus = null;
    target.orderStatus2 = null;
    target.statusImg = null;
    target.name = null;
    target.mobile = null;
    target.sheng = null;
    target.shi = null;
    target.qu = null;
    target.address = null;
    target.listView = null;
    target.totalPrice = null;
    target.fare = null;
    target.orderSn = null;
    target.createTime = null;
    target.payTime = null;
    target.dealTime = null;
    target.orderNum = null;
    target.refundView = null;
    target.loading = null;
    target.clickPay = null;
    target.changePay = null;
    target.agreeButton = null;
    target.refundAddTime = null;
    target.refundReason = null;
    target.refundMemo = null;
    target.refundResult = null;
    target.refundResultTime = null;
    target.refundType = null;

    // Removing the listener breaks the path from the view through the anonymous listener back to
    // the target.
    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
  }
}
