/*
 * Shows one shop order to the seller and lets them act on it, using the order id passed in the
 * launching intent. Each resume asks the presenter for the order; the presenter answers through
 * getResult, which refills the goods list and then calls initData and changeStatus in that order.
 * initData fills the address, price and refund section and records the refund status, which
 * changeStatus then reads to pick the status label, image and action buttons. Actions (changing
 * the price of an unpaid order, shipping, agreeing to or rejecting a refund) store their inputs in
 * fields and call back into the presenter. A successful audit reloads the order.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.model.order.OrderGoods;
import com.calravel.chaguli.mvp.interactor.factory.ShopOrderInteractor;
import com.calravel.chaguli.mvp.presenter.factory.ShopOrderPresenter;
import com.calravel.chaguli.mvp.viewer.factory.ShopOrderDetailViewer;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.me.ShippingDetailActivity;
import com.calravel.chaguli.ui.adapter.OrderGoodsAdapter;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDetailActivity extends BaseActivity implements ShopOrderDetailViewer {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.sheng)
    TextView sheng;
    @BindView(R.id.shi)
    TextView shi;
    @BindView(R.id.qu)
    TextView qu;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.deal_time)
    TextView dealTime;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.order_status2)
    TextView orderStatus2;
    @BindView(R.id.order_num)
    LinearLayout orderNum;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.order_detail_bottom)
    LinearLayout orderDetailBottom;
    @BindView(R.id.refund_result_time)
    TextView refundResultTime;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    /**
     * The annotation names the interactor and presenter classes for this field. Every server
     * request on this screen goes through it, and replies come back through the viewer methods
     * below.
     */
    @AIPresenter(interactor = ShopOrderInteractor.class, presenter = ShopOrderPresenter.class)
    ShopOrderPresenter presenter;
    @BindView(R.id.click_pay)
    TextView clickPay;
    @BindView(R.id.change_pay)
    LinearLayout changePay;
    @BindView(R.id.refund_add_time)
    TextView refundAddTime;
    @BindView(R.id.refund_reason)
    TextView refundReason;
    @BindView(R.id.refund_memo)
    TextView refundMemo;
    @BindView(R.id.refund_result)
    TextView refundResult;
    @BindView(R.id.agree_button)
    LinearLayout agreeButton;
    @BindView(R.id.refund_type)
    TextView refundType;
    @BindView(R.id.refund_view)
    LinearLayout refundView;

    /**
     * The adapter holds this same list, so getResult clears and refills it in place instead of
     * replacing it.
     */
    private List<OrderGoods> datas = new ArrayList<>();
    private OrderGoodsAdapter adapter;
    private String orderId;
    /**
     * Set by the price dialog just before changePrice() runs, which reads it from here.
     */
    private String changePrice;
    /**
     * reason and status are set together by the agree or disagree handlers, just before
     * refundAudit() sends them.
     */
    private String reason;
    private String status;
    private Order order;
    /**
     * Copied from the refund in initData and read by changeStatus. It is only assigned when the
     * order has a refund, so otherwise it keeps its earlier value.
     */
    private String refund_status;
    /**
     * Holds the word for refund or return, chosen from the refund type, and is used in the agree
     * confirmation text.
     */
    private String msg;


    @Override
    public int _ContentView() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    public void initView() {
        initTitle("订单详情");
        // If the extra is absent, orderId stays null and getDetail sends no request, so the screen
        // stays empty.
        orderId = getIntent().getStringExtra("orderId");
        adapter = new OrderGoodsAdapter(datas);
        // The adapter reports a row position, which indexes datas to get the goods id for the
        // detail screen.
        adapter.setListener(position -> {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", datas.get(position).getGoods_id());
            startActivity(intent);
        });
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        // The order is fetched again on every resume, so the screen shows the new state after
        // returning from the shipping screen.
        super.onResume();
        getDetail();
    }

    /**
     * Requires order to be set; it is only called from getResult after a non-null order arrives.
     */
    private void initData() {
        name.setText(order.getName());
        mobile.setText(order.getMobile());
        sheng.setText(order.getProvince());
        shi.setText(order.getCity());
        qu.setText(order.getDistrict());
        address.setText(order.getAddress());
        fare.setText("¥ " + order.getShipping_price());
        totalPrice.setText("¥ " + order.getTotal_price());
        orderSn.setText("订单编号：" + order.getOrder_sn());
        createTime.setText("创建时间：" + order.getAdd_time());
        payTime.setText("付款时间：" + order.getPay_time());
        dealTime.setText("成交时间：" + order.getShouhuo_time());
        //查看物流
        if (Integer.valueOf(order.getStatus()) > 1) {
            titleBar.setRightText("物流");
            titleBar.setRightTextViewOnClick(v -> {
                Intent intent = new Intent(context, ShippingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", order);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }

        // ask_refund_time is compared before refund is null-checked. A value of "0" or a missing
        // refund object both hide the refund section.
        if (order.getAsk_refund_time().equals("0") || order.getRefund() == null) {
            refundView.setVisibility(View.GONE);
        } else {
            refundView.setVisibility(View.VISIBLE);
            // Type 1 is labelled as a refund. Every other type value is labelled as a return.
            if (Integer.valueOf(order.getRefund().getType()) == 1) {
                refundType.setText("申请类型：退款");
                refundReason.setText("退款原因：" + order.getRefund().getReason());
                // An empty memo leaves the memo view at whatever visibility the layout gives it.
                if (!order.getRefund().getMemo().equals("")) {
                    refundMemo.setVisibility(View.VISIBLE);
                    refundMemo.setText("退款说明：" + order.getRefund().getMemo());
                }
                msg = "退款";
            } else {
                refundType.setText("申请类型：退货");
                refundReason.setText("退货原因：" + order.getRefund().getReason());
                if (!order.getRefund().getMemo().equals("")) {
                    refundMemo.setVisibility(View.VISIBLE);
                    refundMemo.setText("退货说明：" + order.getRefund().getMemo());
                }
                msg = "退货";
            }
            // Refund status "0" means the request is still pending, so the agree and disagree
            // buttons are shown. Any other value shows the audit result and audit time instead.
            if (order.getRefund().getStatus().equals("0")) {
                agreeButton.setVisibility(View.VISIBLE);
            } else {
                refundResult.setVisibility(View.VISIBLE);
                refundResult.setText("处理结果：" + order.getRefund().getAudit_memo());
                refundResultTime.setVisibility(View.VISIBLE);
                refundResultTime.setText("处理时间：" + order.getRefund().getAudit_time());
                agreeButton.setVisibility(View.GONE);
            }
            refundAddTime.setText("申请时间：" + order.getRefund().getAdd_time());
            refund_status = order.getRefund().getStatus();
        }


    }

    @Override
    public void getDetail() {
        // A spinner covers the screen until getResult or error hides it.
        if (orderId != null) {
            loading.setVisibility(View.VISIBLE);
            presenter.getDetail(orderId);
        }
    }

    @Override
    public void changePrice() {
        // Sends the trimmed price text saved by the price dialog.
        presenter.changePrice(orderId, changePrice);
    }

    @Override
    public void refundAudit() {
        // Sends status "1" with an empty reason when agreeing, or "-1" with the typed reason when
        // rejecting.
        presenter.refundAudit(orderId, reason, status);
    }

    @Override
    public void getResult(Order order) {
        loading.setVisibility(View.GONE);
        // A null order means nothing was found for the id. The screen shows a toast and closes.
        if (order == null) {
            LZToast.getInstance(this).showToast("订单不存在！");
            finish();
        } else {
            this.order = order;
            // The goods list is updated first. initData must then run before changeStatus, because
            // changeStatus reads refund_status, which initData sets.
            datas.clear();
            datas.addAll(order.getGoods());
            adapter.notifyDataSetChanged();
            adapter.setStatus(order.getStatus());
            initData();
            changeStatus();
        }
    }

    @Override
    public void changeResult(Object result) {
        // Nothing is reloaded here. The total shown was already replaced with the typed text when
        // the dialog button was pressed.
        LZToast.getInstance(context).showToast("修改成功");
    }

    @Override
    public void auditResult(Object result) {
        LZToast.getInstance(context).showToast("提交成功");
        // The detail is reloaded so the refund section and buttons match the audited state.
        getDetail();
    }

    private void changeStatus() {
        // Statuses are compared as strings. A value matching no case leaves the status views as
        // the layout or the previous load set them.
        switch (order.getStatus()) {
            case "0":
                orderStatus.setText("待支付");
                Glide.with(context).load(R.mipmap.status1).into(statusImg);
                orderDetailBottom.setVisibility(View.GONE);
                clickPay.setVisibility(View.VISIBLE);
                // Each load sets a new listener, replacing the previous one, so the dialog always
                // uses the current order.
                changePay.setOnClickListener(v -> {
                    View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.change_pay_layout, null, false);
                    EditText price = (EditText) view.findViewById(R.id.change_pay_edit);
                    // The edit box starts with the current total so the seller can adjust it.
                    price.setText(order.getTotal_price());
                    FButton button = (FButton) view.findViewById(R.id.commit_btn);
                    AlertView alertView = new AlertView(null, null, null, null, null, this, AlertView.Style.Alert, null).addExtView(view);
                    alertView.setCancelable(true);
                    alertView.show();
                    button.setOnClickListener(v1 -> {
                        // The shown total takes the typed text as soon as the button is pressed,
                        // before the value is checked.
                        totalPrice.setText("¥ " + price.getText());
                        // an empty or non-numeric entry counts as an invalid price
                        float newPrice;
                        // Float.valueOf ignores surrounding spaces, so " 12.5 " parses to 12.5.
                        // That value is accepted and sent as "12.5" after trimming.
                        try {
                            newPrice = Float.valueOf(price.getText().toString());
                        } catch (NumberFormatException e) {
                            newPrice = 0;
                        }
                        // Only zero is rejected: "abc" or empty falls to 0 in the catch and shows
                        // the invalid-price toast. The dialog then stays open for another try.
                        if (newPrice == 0) {
                            LZToast.getInstance(context).showToast("价格不合法");
                        } else {
                            changePrice = price.getText().toString().trim();
                            changePrice();
                            alertView.dismiss();
                        }
                    });
                });
                payTime.setVisibility(View.GONE);
                dealTime.setVisibility(View.GONE);
                break;
            case "1":
                orderStatus.setText("待发货");
                Glide.with(context).load(R.mipmap.status2).into(statusImg);
                // For orders awaiting shipment, only btn1 is used, and it acts as the ship button.
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
                dealTime.setVisibility(View.GONE);
                // The bottom action bar, and with it the ship button, is shown unless a refund is
                // still pending. A pending refund shows a marker next to the status instead.
                if (order.getAsk_refund_time().equals("0") || order.getRefund() == null) {
                    orderStatus2.setVisibility(View.GONE);
                    orderDetailBottom.setVisibility(View.VISIBLE);
                } else {
                    // refund_status was set by initData during this same getResult call, because
                    // this branch is only reached when the order has a refund.
                    if (refund_status.equals("0")) {
                        orderStatus2.setVisibility(View.VISIBLE);
                        orderStatus2.setText("(退货退款中)");
                        orderDetailBottom.setVisibility(View.GONE);
                    } else {
                        orderStatus2.setVisibility(View.GONE);
                        orderDetailBottom.setVisibility(View.VISIBLE);
                    }
                }
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("发货");
                btn1.setOnClickListener(view -> {
                    // The shipping screen gets the order id. When it closes, onResume reloads this
                    // order.
                    startActivity(new Intent(context, GoodsShippingActivity.class).putExtra("orderId", orderId));
                });
                btn2.setVisibility(View.GONE);
                break;
            case "2":
                orderStatus.setText("待收货");
                Glide.with(context).load(R.mipmap.status3).into(statusImg);
                // Awaiting-receipt orders only show the refund-pending marker. The bottom bar is
                // always hidden for them.
                if (order.getAsk_refund_time().equals("0") || order.getRefund() == null) {
                    orderStatus2.setVisibility(View.GONE);
                } else {
                    if (refund_status.equals("0")) {
                        orderStatus2.setVisibility(View.VISIBLE);
                        orderStatus2.setText("(退货退款中)");
                    } else {
                        orderStatus2.setVisibility(View.GONE);
                    }
                }
                orderDetailBottom.setVisibility(View.GONE);
                break;
            // Statuses 3 and 4 share the completed label and image.
            case "3":
            case "4":
                orderStatus.setText("已完成");
                Glide.with(context).load(R.mipmap.status4).into(statusImg);
                orderDetailBottom.setVisibility(View.GONE);
                break;
            case "-2":
                orderStatus.setText("已退款");
                Glide.with(context).load(R.mipmap.status6).into(statusImg);
                orderDetailBottom.setVisibility(View.GONE);
                // The refund section is forced visible for refunded and returned orders,
                // overriding initData if it hid the section.
                refundView.setVisibility(View.VISIBLE);
                break;
            case "-3":
                orderStatus.setText("已退货");
                Glide.with(context).load(R.mipmap.status6).into(statusImg);
                orderDetailBottom.setVisibility(View.GONE);
                refundView.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // The base class handles the message first. The spinner is then hidden so a failed load
        // does not leave it covering the screen.
        loading.setVisibility(View.GONE);
    }

    @OnClick({R.id.agree, R.id.disagree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree:
                // Agreeing needs only a confirmation. The dialog text uses msg, set by initData
                // from the refund type.
                new AlertDialog.Builder(context).setMessage("确定同意" + msg + "吗？").setPositiveButton("确定", (dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        reason = "";
                        status = "1";
                        refundAudit();
                    }
                }).setNegativeButton("取消", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create().show();
                break;
            case R.id.disagree:
                // Rejecting opens a dialog with an edit box for the reason.
                View view1 = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edit_text_layout, null, false);
                EditText editText = (EditText) view1.findViewById(R.id.disagree_text);
                FButton button = (FButton) view1.findViewById(R.id.commit_btn);
                AlertView alertView = new AlertView(null, null, null, null, null, this, AlertView.Style.Alert, null).addExtView(view1);
                alertView.setCancelable(true);
                alertView.show();
                button.setOnClickListener(v -> {
                    // A reason made only of spaces is refused with a toast. An accepted reason is
                    // sent untrimmed, and the dialog closes only after it is sent.
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        reason = editText.getText().toString();
                        status = "-1";
                        refundAudit();
                        alertView.dismiss();
                    } else {
                        LZToast.getInstance(context).showToast("请输入原因！");
                    }
                });
                break;
        }
    }
}
