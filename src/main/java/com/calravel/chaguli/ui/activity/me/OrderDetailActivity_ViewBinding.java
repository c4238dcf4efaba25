/*
 * Binds the order detail screen's views into fields of an OrderDetailActivity and clears those
 * fields again on unbind. The constructor first lets BaseActivity_ViewBinding bind its own views,
 * then looks up each id in source and casts it to the field's type. unbind keeps a local copy of
 * target before super.unbind runs and then nulls every field set here.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Marked to run on the UI thread; source must be the inflated layout that contains every id
   * looked up below.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required. A missing id or a view of another type fails right here with the
    // field name in the message, so no field is left null.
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
    // orderNum and refundView are bound as LinearLayout containers; the layout's view types must
    // match these classes or the cast check fails.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", LinearLayout.class);
    target.refundAddTime = Utils.findRequiredViewAsType(source, R.id.refund_add_time, "field 'refundAddTime'", TextView.class);
    target.refundAuditTime = Utils.findRequiredViewAsType(source, R.id.refund_audit_time, "field 'refundAuditTime'", TextView.class);
    target.refundResult = Utils.findRequiredViewAsType(source, R.id.refund_result, "field 'refundResult'", TextView.class);
    target.refundView = Utils.findRequiredViewAsType(source, R.id.refund_view, "field 'refundView'", LinearLayout.class);
    // loading must be a RelativeLayout in the layout for this cast check to pass.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    // Clearing each field drops the activity's references to its views; any field added to the
    // constructor needs a matching null here.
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
    target.refundAddTime = null;
    target.refundAuditTime = null;
    target.refundResult = null;
    target.refundView = null;
    target.loading = null;
  }
}
