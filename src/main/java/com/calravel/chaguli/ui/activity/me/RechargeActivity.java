/*
 * Loads one recharge package by the id extra and shows its credited amount, paid amount and memo.
 * On pay_btn it asks the presenter for a WeChat order and hands that order to WechatPayHelper. The
 * presenter answers through getResult, RechargeResult or error, and each of them hides the loading
 * view. A broadcast receiver is registered in initView and unregistered in onDestroy; it closes
 * the screen on PAY_SUCCESS and reports an unfinished payment on PAY_FAILED.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.me.Recharge;
import com.calravel.chaguli.model.me.RechargeOrder;
import com.calravel.chaguli.mvp.interactor.me.RechargeInteractor;
import com.calravel.chaguli.mvp.presenter.me.RechargePresenter;
import com.calravel.chaguli.mvp.viewer.me.RechargeViewer;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.wechatpay.WechatPayHelper;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

/**
 * Pays for the recharge package of the "id" extra through WeChat pay; a paid recharge ends in
 * RechargeSuccessActivity (from WXPayEntryActivity), which closes this screen.
 */
public class RechargeActivity extends BaseActivity implements RechargeViewer {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.memo)
    TextView memo;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @AIPresenter(interactor = RechargeInteractor.class, presenter = RechargePresenter.class)
    RechargePresenter presenter;

    private String id;
    private Recharge recharge;
    /**
     * Only PAY_SUCCESS and PAY_FAILED pass the filter, so the else branch handles PAY_FAILED and
     * leaves the screen open so the user can pay again.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if ("PAY_SUCCESS".equals(intent.getAction())) {
                finish();
            } else {
                LZToast.getInstance(context).showToast("支付未完成");
            }
        }
    };

    @Override
    public int _ContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        initTitle("充值");
        id = getIntent().getStringExtra("id");
        IntentFilter filter = new IntentFilter("PAY_SUCCESS");
        filter.addAction("PAY_FAILED");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter);
        }
        getDetail();
    }

    @Override
    public void getDetail() {
        loading.setVisibility(View.VISIBLE);
        presenter.getDetail(id);
    }

    @Override
    public void getResult(Recharge recharge) {
        loading.setVisibility(View.GONE);
        // A null package ends the screen with a toast, and recharge stays null.
        if (recharge == null) {
            LZToast.getInstance(context).showToast("充值套餐不存在");
            finish();
            return;
        }
        // Stored so that onClick can tell the details have loaded.
        this.recharge = recharge;
        money.setText("到账金额：¥ " + LZUtils.priceFormat(Double.valueOf(recharge.getMoney())));
        price.setText("支付金额：¥ " + LZUtils.priceFormat(Double.valueOf(recharge.getPrice())));
        memo.setText(recharge.getMemo());
    }

    @OnClick(R.id.pay_btn)
    public void onClick() {
        // Taps that come before the details arrive, or after loading them failed, do nothing.
        if (recharge != null) {
            Recharge();
        }
    }

    @Override
    public void Recharge() {
        loading.setVisibility(View.VISIBLE);
        // The order is made for the id from the intent, with wechat as the pay channel.
        presenter.Recharge(id, "wechat");
    }

    @Override
    public void RechargeResult(RechargeOrder rechargeOrder) {
        loading.setVisibility(View.GONE);
        // A null order only hides the loading view. Otherwise the order's price must be a string
        // that Float.parseFloat accepts, or it throws NumberFormatException.
        if (rechargeOrder != null) {
            WechatPayHelper.getInstance(this).pay(rechargeOrder.getOrder_sn(), Float.parseFloat(rechargeOrder.getPrice()), rechargeOrder.getPay_params());
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; without it Android reports a leaked receiver
        // when the activity is destroyed.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }
}
