/*
 * Shows the order-placed screen. initView reads the order id from the launching Intent's "orderId"
 * extra, and the go button passes that id on to the order detail screen.
 */
package com.calravel.chaguli.ui.activity.cart;

import android.content.Intent;

import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.ui.activity.me.OrderDetailActivity;

public class OrderConfirmSuccessActivity extends BaseActivity {

    private String orderId;

    @Override
    public int _ContentView() {
        return R.layout.activity_order_confirm_success;
    }

    @Override
    public void initView() {
        initTitle("下单成功");
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * finish() runs after the detail screen starts, so Back does not return here. The forwarded id
     * is null if no extra was sent.
     */
    @OnClick(R.id.go_btn)
    public void onClick() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }
}
