/*
 * Shows the current user's integral value from UserManager in a text view, and opens
 * IntegralDetailActivity when the detail view is clicked.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;

/**
 * 我的积分
 */
public class IntegralActivity extends BaseActivity {
    @BindView(R.id.integral)
    TextView integral;

    @Override
    public int _ContentView() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        initTitle("我的积分");
        // The value is read once in initView, so it does not refresh when the user comes back to
        // this screen.
        integral.setText(UserManager.getInstance().getUser().getIntegral());
    }

    @OnClick(R.id.detail)
    public void onClick() {
        startActivity(new Intent(context, IntegralDetailActivity.class));
    }
}
