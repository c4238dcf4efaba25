package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;

import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;

/**
 * Shown by WXPayEntryActivity once a recharge is paid; go_btn shows the balance history.
 */
public class RechargeSuccessActivity extends BaseActivity {

    @Override
    public int _ContentView() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initView() {
        initTitle("充值成功");
    }

    @OnClick(R.id.go_btn)
    public void onClick() {
        startActivity(new Intent(this, BalanceDetailActivity.class));
        finish();
    }
}
