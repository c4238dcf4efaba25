/*
 * Shows the current user's commission balance and routes five buttons to related screens, one of
 * them gated on that balance.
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
import com.calravel.softstaolibrary.library.widget.LZToast;

public class CommissionActivity extends BaseActivity {
    @BindView(R.id.commission)
    TextView commission;

    @Override
    public int _ContentView() {
        return R.layout.activity_commission;
    }

    @Override
    public void initView() {
        initTitle("我的提成");
        // Read once when the view is built, so a balance changed elsewhere is not reflected until
        // the activity is created again.
        commission.setText("¥ " + UserManager.getInstance().getUser().getCommission());
    }

    @OnClick({R.id.apply_withdraw, R.id.invite_member, R.id.commission_detail, R.id.withdraw_history, R.id.bank_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_withdraw:
                // The commission string is parsed as a float: "0.00" gives 0 and shows the
                // no-withdrawable-amount toast, while "12.5" opens the withdraw screen.
                if (Float.valueOf(UserManager.getInstance().getUser().getCommission()) > 0)
                    startActivity(new Intent(context, ApplyWithdrawActivity.class));
                else
                    LZToast.getInstance(context).showToast("当前无可提现金额");
                break;
            case R.id.invite_member:
                startActivity(new Intent(context, InviteMemberActivity.class));
                break;
            case R.id.commission_detail:
                startActivity(new Intent(context, CommissionDetailActivity.class));
                break;
            case R.id.withdraw_history://我的提现
                startActivity(new Intent(context, WithdrawHistoryActivity.class)
                        .putExtra("type", "1"));
                break;
            case R.id.bank_list:
                Intent intent = new Intent(getContext(), BankListActivity.class);
                intent.putExtra("choose", "2");
                startActivity(intent);
                break;
        }
    }
}
