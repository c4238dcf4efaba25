package com.calravel.chaguli.me;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.me.BalanceActivity;
import com.calravel.chaguli.ui.activity.me.RechargeActivity;
import com.calravel.chaguli.ui.activity.me.RechargeListActivity;
import com.calravel.chaguli.wxapi.WXPayEntryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J55 recharge: packages, detail, and WeChat pay, which answers unpaid. */
public class RechargeTest extends MeAppTest {

    @Test
    public void rechargePackageDetailAndUnpaidWechatPay() {
        BalanceActivity wallet = open(meTab(), R.id.balance_view, BalanceActivity.class);
        RechargeListActivity packages = open(wallet, R.id.recharge, RechargeListActivity.class);
        RecyclerView rv = list(packages, R.id.list, 3);
        assertEquals("充500送50", text(row(rv, 1), android.R.id.text2));
        click(row(rv, 1));
        RechargeActivity recharge = next(packages, RechargeActivity.class);
        TextView money = recharge.findViewById(R.id.money);
        waitUntil(() -> money.getText().toString().startsWith("到账金额"));
        assertEquals("到账金额：¥ 550.00", money.getText().toString());
        click(recharge, R.id.pay_btn);
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        WXPayEntryActivity pay = next(recharge, WXPayEntryActivity.class);
        waitForToast("支付未完成");
        assertTrue(pay.isFinishing());
        assertTrue(!recharge.isFinishing());
    }
}
