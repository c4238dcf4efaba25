/*
 * Recharges the buyer's balance through WeChat pay, the pay result being set by
 * WXPayStandIn.nextErrCode. The test opens the package list and checks the amount credited by the
 * second package. A first pay attempt leaves the recharge unpaid and its screen open. The second
 * is marked paid on the server and leads to the success screen, the balance history and the
 * updated balance on the Me tab.
 */
package com.calravel.chaguli.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.me.BalanceDetailActivity;
import com.calravel.chaguli.ui.activity.me.BalanceActivity;
import com.calravel.chaguli.ui.activity.me.RechargeActivity;
import com.calravel.chaguli.ui.activity.me.RechargeListActivity;
import com.calravel.chaguli.ui.activity.me.RechargeSuccessActivity;
import com.calravel.chaguli.wxapi.WXPayEntryActivity;
import com.calravel.softstaolibrary.library.wechatpay.WechatPayHelper;
import com.tencent.mm.sdk.openapi.WXPayStandIn;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge: packages, detail, and WeChat pay, unpaid and then paid, which credits the balance. */
public class RechargeTest extends MeAppTest {

    @After
    public void unpaid() {
        // Resets nextErrCode to -2 after each test, so the 0 set below does not make later pay
        // attempts succeed.
        WXPayStandIn.nextErrCode = -2;
    }

    @Test
    public void rechargePackageDetailAndUnpaidWechatPay() {
        BalanceActivity wallet = open(meTab(), R.id.balance_view, BalanceActivity.class);
        RechargeListActivity packages = open(wallet, R.id.recharge, RechargeListActivity.class);
        RecyclerView rv = list(packages, R.id.list, 3);
        // The second of the three packages is the 500-plus-50 one.
        assertEquals("充500送50", text(row(rv, 1), android.R.id.text2));
        tap(row(rv, 1));
        RechargeActivity recharge = next(packages, RechargeActivity.class);
        TextView money = recharge.findViewById(R.id.money);
        waitUntil(() -> money.getText().toString().startsWith("到账金额"));
        // The credited amount is 550.00, the 500 paid plus the 50 bonus.
        assertEquals("到账金额：¥ 550.00", money.getText().toString());
        tap(recharge, R.id.pay_btn);
        // The pay activity is started after a request, so the test waits until one has been
        // started before taking it.
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        WXPayEntryActivity pay = next(recharge, WXPayEntryActivity.class);
        waitForToast("支付未完成");
        // An unpaid result finishes the pay entry activity but leaves the recharge screen open for
        // another try.
        assertTrue(pay.isFinishing());
        assertTrue(!recharge.isFinishing());

        WXPayStandIn.nextErrCode = 0;
        tap(recharge, R.id.pay_btn);
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        // Marks the trade number held by WechatPayHelper as paid on the server before the pay
        // entry activity reports back, so its check finds the recharge paid.
        server.wechatPaid(WechatPayHelper.getInstance(recharge).getTradeNo());
        RechargeSuccessActivity success = next(next(recharge, WXPayEntryActivity.class), RechargeSuccessActivity.class);
        assertTrue(recharge.isFinishing());
        RecyclerView history = list(open(success, R.id.go_btn, BalanceDetailActivity.class), R.id.list, 2);
        // The newest history row is the 550.00 just credited.
        assertEquals("+550.00", text(row(history, 0), R.id.money));
        TextView balance = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4")).findViewById(R.id.balance);
        // 1050.00 is the 500.00 balance the buyer had before plus the 550.00 credited.
        waitUntil(() -> "1050.00".equals(balance.getText().toString()));
    }
}
