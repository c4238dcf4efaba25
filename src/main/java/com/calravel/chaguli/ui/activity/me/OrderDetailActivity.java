/*
 * Drives the buyer's order detail screen, and every network call goes through the injected order
 * presenter. getOrderDetail asks for the order, and orderDetail stores the reply in order.
 * orderDetail then refills the goods list and fills in the address, prices and times. Finally it
 * calls showRefund and changeStatus, which read the stored order. Cancel and confirm-receipt
 * re-request the order when they succeed so the screen redraws. Delay-receipt and remind-shipping
 * only show a toast.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.model.order.OrderGoods;
import com.calravel.chaguli.mvp.interactor.order.OrderInteractor;
import com.calravel.chaguli.mvp.presenter.order.OrderPresenter;
import com.calravel.chaguli.mvp.viewer.order.AskShippingViewer;
import com.calravel.chaguli.mvp.viewer.order.DelayShouhuoViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderCancelViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderDetailViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderShouhuoViewer;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.adapter.OrderGoodsAdapter;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's view of one order ("orderId"), reloaded on every resume, with the actions its
 * status allows: cancel, remind shipping, confirm or delay receipt, ask for a refund or return.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailViewer, OrderCancelViewer,
        OrderShouhuoViewer, DelayShouhuoViewer, AskShippingViewer {

    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.order_detail_bottom)
    LinearLayout orderDetailBottom;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_status2)
    TextView orderStatus2;
    @BindView(R.id.status_img)
    ImageView statusImg;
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
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.deal_time)
    TextView dealTime;
    @BindView(R.id.order_num)
    LinearLayout orderNum;
    @BindView(R.id.refund_add_time)
    TextView refundAddTime;
    @BindView(R.id.refund_audit_time)
    TextView refundAuditTime;
    @BindView(R.id.refund_result)
    TextView refundResult;
    @BindView(R.id.refund_view)
    LinearLayout refundView;
    @BindView(R.id.loading)
    RelativeLayout loading;

    @AIPresenter(interactor = OrderInteractor.class, presenter = OrderPresenter.class)
    OrderPresenter presenter;

    /**
     * The adapter holds this same list. It is cleared and refilled in place rather than replaced,
     * so the adapter always sees the current goods.
     */
    private final List<OrderGoods> datas = new ArrayList<>();
    private OrderGoodsAdapter adapter;
    /**
     * The id comes from the "orderId" extra. If it is null, nothing is ever loaded.
     */
    private String orderId;
    /**
     * The last order received from the presenter. refunding, showRefund, changeStatus, refund and
     * the logistics button all read it, so they may only run after orderDetail has set it.
     */
    private Order order;

    @Override
    public int _ContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        initTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        adapter = new OrderGoodsAdapter(datas);
        // A tap on a goods row opens that product's detail page by its goods_id.
        adapter.setListener(position -> startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("goodsId", datas.get(position).getGoods_id())));
        listView.setLayoutManager(new FullyLinearLayoutManager(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from RefundActivity or
        // the logistics page.
        getOrderDetail();
    }

    @Override
    public void getOrderDetail() {
        // With no order id, no request is made and the spinner stays hidden.
        if (orderId != null) {
            loading.setVisibility(View.VISIBLE);
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    public void orderDetail(Order order) {
        loading.setVisibility(View.GONE);
        // A null reply means the order was not found: the screen shows a toast and closes.
        if (order == null) {
            LZToast.getInstance(this).showToast("订单不存在！");
            finish();
            return;
        }
        this.order = order;
        datas.clear();
        // A null goods list is shown as no rows.
        datas.addAll(order.getGoods() == null ? new ArrayList<>() : order.getGoods());
        adapter.setStatus(order.getStatus());
        adapter.notifyDataSetChanged();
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
        // The status is parsed as a number, so "2", "3" and "4" show the logistics entry while
        // "0", "1" and the negative states do not. A non-numeric status would throw
        // NumberFormatException here. The click reads this.order when tapped, so it always sends
        // the latest loaded order.
        if (Integer.valueOf(order.getStatus()) > 1) {
            titleBar.setRightText("物流");
            titleBar.setRightTextViewOnClick(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", this.order);
                startActivity(new Intent(context, ShippingDetailActivity.class).putExtras(bundle));
            });
        }
        showRefund();
        changeStatus();
    }

    private boolean refunding() {
        // A refund is pending only if all three hold: a request time other than "0", a refund
        // record, and that record still in status "0".
        return !order.getAsk_refund_time().equals("0") && order.getRefund() != null && order.getRefund().getStatus().equals("0");
    }

    private void showRefund() {
        Order.Refund refund = order.getRefund();
        // The refund block is hidden when no refund was requested or no record came back. For
        // statuses "-2" and "-3", changeStatus later shows it again regardless.
        if (order.getAsk_refund_time().equals("0") || refund == null) {
            refundView.setVisibility(View.GONE);
            return;
        }
        refundView.setVisibility(View.VISIBLE);
        refundAddTime.setText("申请时间：" + refund.getAdd_time());
        // Status "0" means the refund is still waiting, so no audit time is shown yet. Any other
        // status shows the audit memo and the audit time.
        if (refund.getStatus().equals("0")) {
            refundResult.setText("处理结果：等待商家处理");
            refundAuditTime.setVisibility(View.GONE);
        } else {
            refundResult.setText("处理结果：" + refund.getAudit_memo());
            refundAuditTime.setVisibility(View.VISIBLE);
            refundAuditTime.setText("处理时间：" + refund.getAudit_time());
        }
    }

    /**
     * Status "0" unpaid, "1" awaiting shipment, "2" shipped, "3"/"4" done, "-1" cancelled,
     * "-2" refunded, "-3" returned.
     */
    private void changeStatus() {
        // This runs on every reload, so everything is reset first: the bottom bar and btn2 to btn4
        // are hidden and both times are shown again. The status case then turns on only what
        // applies. btn1 is not reset, but it sits inside the bottom bar, which stays hidden unless
        // button() is called. For example, after a cancel the status moves from "0" to "-1", and
        // the old cancel button disappears with the bar.
        boolean refunding = refunding();
        orderStatus2.setVisibility(refunding ? View.VISIBLE : View.GONE);
        orderStatus2.setText("(退货退款中)");
        orderDetailBottom.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
        payTime.setVisibility(View.VISIBLE);
        dealTime.setVisibility(View.VISIBLE);
        switch (order.getStatus()) {
            case "0":
                status("待支付", R.mipmap.status1);
                payTime.setVisibility(View.GONE);
                dealTime.setVisibility(View.GONE);
                button(btn1, "取消订单", v -> confirm("确定要取消订单吗？", this::orderCancel));
                break;
            case "1":
                status("待发货", R.mipmap.status2);
                dealTime.setVisibility(View.GONE);
                button(btn1, "提醒发货", v -> askShipping());
                // The refund button is offered only while no refund is pending. While one is
                // pending, the "(退货退款中)" note is shown instead.
                if (!refunding) {
                    button(btn2, "申请退款", v -> refund(1));
                }
                break;
            case "2":
                status("待收货", R.mipmap.status3);
                dealTime.setVisibility(View.GONE);
                // Confirming receipt asks first and calls orderShouhuo only on the positive
                // button.
                button(btn1, "确认收货", v -> confirm("请收到货后，再确认收货！\n否则您可能钱货两空", this::orderShouhuo));
                button(btn2, "延长收货", v -> delayShouhuo());
                if (!refunding) {
                    button(btn3, "申请退货", v -> refund(2));
                }
                break;
            case "3":
            case "4":
                status("已完成", R.mipmap.status4);
                break;
            case "-1":
                status("已取消", R.mipmap.status6);
                break;
            case "-2":
                status("已退款", R.mipmap.status6);
                // Refunded and returned orders always show the refund block, overriding any hiding
                // done by showRefund.
                refundView.setVisibility(View.VISIBLE);
                break;
            case "-3":
                status("已退货", R.mipmap.status6);
                refundView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void status(String label, int icon) {
        orderStatus.setText(label);
        Glide.with(context).load(icon).into(statusImg);
    }

    /**
     * Any button shown this way also makes the bottom bar visible. A status that calls button()
     * nowhere leaves the bar hidden.
     */
    private void button(TextView btn, String text, View.OnClickListener listener) {
        orderDetailBottom.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        btn.setOnClickListener(listener);
    }

    private void confirm(String message, Runnable action) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> action.run())
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Type 1 is a refund, offered while awaiting shipment. Type 2 is a return, offered once
     * shipped. The whole order is passed along as a serializable extra.
     */
    private void refund(int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        startActivity(new Intent(context, RefundActivity.class).putExtra("type", type).putExtras(bundle));
    }

    @Override
    public void orderCancel() {
        presenter.orderCancel(orderId);
    }

    @Override
    public void cancelResult(Object object) {
        LZToast.getInstance(context).showToast("订单已取消");
        // The order is re-requested so changeStatus redraws the new status and its buttons.
        getOrderDetail();
    }

    @Override
    public void orderShouhuo() {
        presenter.orderShouhuo(orderId);
    }

    @Override
    public void shouhuoResult(Object object) {
        LZToast.getInstance(context).showToast("确认收货成功");
        getOrderDetail();
    }

    @Override
    public void delayShouhuo() {
        presenter.delayShouhuo(orderId);
    }

    @Override
    public void delayResult(Object object) {
        // No reload happens after a delay, so the screen keeps its current state.
        LZToast.getInstance(context).showToast("已延长收货时间");
    }

    @Override
    public void askShipping() {
        presenter.askShipping(orderId);
    }

    @Override
    public void askResult(Object object) {
        LZToast.getInstance(context).showToast("已提醒卖家发货");
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hiding the spinner here keeps a failed request from leaving the loading overlay on
        // screen.
        loading.setVisibility(View.GONE);
    }
}
