/*
 * Wallet screen that shows the user's money from the cached UserManager user and links to the
 * recharge list and balance detail screens.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.balance)
    TextView balance;

    @Override
    public int _ContentView() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        initTitle("我的钱包");
        // The amount comes from the cached user. Nothing in this class reloads it.
        balance.setText("¥ " + UserManager.getInstance().getUser().getMoney());
    }

    @OnClick({R.id.recharge, R.id.balance_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                startActivity(new Intent(context, RechargeListActivity.class));
                break;
            case R.id.balance_detail:
                startActivity(new Intent(context, BalanceDetailActivity.class));
                break;
        }
    }
}
