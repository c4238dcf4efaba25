package com.calravel.chaguli.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.fragment.CartFragment;
import android.view.View;
import com.calravel.chaguli.ui.activity.cart.OrderConfirmActivity;
import com.calravel.chaguli.ui.activity.cart.OrderConfirmSuccessActivity;
import com.calravel.chaguli.ui.activity.me.AddAddressActivity;
import com.calravel.chaguli.ui.activity.me.OrderDetailActivity;
import com.calravel.chaguli.wxapi.WXPayEntryActivity;
import com.calravel.softstaolibrary.library.wechatpay.WechatPayHelper;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXPayStandIn;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends OrderTestBase {

    @After
    public void unpaid() {
        // Resetting after every test means a test that never sets the code gets the answer under
        // which wechatUnpaidLeavesOrderUnpaid expects the 支付未完成 (payment not finished) toast.
        WXPayStandIn.nextErrCode = -2;
    }

    /**
     * Set by checkout, so balancePaysOrder can return to the same main screen after the order
     * screens and check the cart it left.
     */
    private MainActivity cartScreen;

    /** Ticks the cart row of shop s and checks out. */
    private OrderConfirmActivity checkout(int s) {
        login(BUYER);
        MainActivity main = cartScreen = mainAt("3");
        View tab = tab(main, CartFragment.class);
        RecyclerView cart = tab.findViewById(R.id.cart_list);
        // The buyer's cart starts with two shop cards, and goodsRow finds no row for s while the
        // list is still loading, so the count is awaited first.
        waitUntil(() -> cart.getAdapter().getItemCount() == 2);
        tap(goodsRow(tab, s).findViewById(R.id.checkbox));
        tap(tab.findViewById(R.id.confirm_btn));
        started(main);
        return next(main, OrderConfirmActivity.class);
    }

    /** Checkout of one shop's goods paid from the balance; the order waits for shipping. */
    @Test
    public void balancePaysOrder() {
        OrderConfirmActivity confirm = checkout(0);
        assertEquals("¥ 78.00", text(confirm, R.id.total_price));
        assertEquals("¥ 10.00", text(confirm, R.id.shipping));
        tap(confirm, R.id.confirm_btn);
        // With no payment method picked, confirming only toasts 请选择支付方式 (choose a payment method)
        // and opens nothing.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(confirm, R.id.yue);
        tap(confirm, R.id.confirm_btn);
        started(confirm);
        OrderConfirmSuccessActivity success = next(confirm, OrderConfirmSuccessActivity.class);
        tap(success, R.id.go_btn);
        OrderDetailActivity detail = next(success, OrderDetailActivity.class);
        waitUntil(() -> "待发货".equals(text(detail, R.id.order_status)));
        JsonObject me = api(BUYER, "app=member&act=index", null).getAsJsonObject().getAsJsonObject("member");
        // The balance is charged the 78.00 total, which includes the 10.00 shipping, and reads
        // 422.00 afterwards.
        assertEquals("422.00", me.get("money").getAsString());
        // Only the paid shop's goods leave the server's cart; the other card stays.
        assertEquals(1, api(BUYER, "app=cart&act=index", null).getAsJsonObject().getAsJsonArray("cart").size());

        back(cartScreen);
        View tab = tab(cartScreen, CartFragment.class);
        RecyclerView cart = tab.findViewById(R.id.cart_list);
        // The cart list reloads to the one remaining card with nothing ticked, so its total reads
        // 0.00 until that card's checkbox is tapped.
        waitUntil(() -> cart.getAdapter().getItemCount() == 1);
        assertEquals("¥ 0.00", text(tab, R.id.total_price_view));
        tap(goodsRow(tab, 0).findViewById(R.id.checkbox));
        assertEquals("¥ 598.00", text(tab, R.id.total_price_view));
    }

    /** A new address, a coupon and points; WeChat answers unpaid, so the order stays unpaid with the discounts. */
    @Test
    public void wechatUnpaidLeavesOrderUnpaid() {
        OrderConfirmActivity confirm = checkout(1);
        tap(confirm, R.id.address_detail);
        AddAddressActivity form = next(confirm, AddAddressActivity.class);
        type(form, R.id.name, "王五");
        tap(form, R.id.submit_btn);
        waitUntil(form::isFinishing);
        // Robolectric does not pass a finished activity's result to its caller on its own, so the
        // form's result code and intent are handed to confirm as onActivityResult would get them.
        shadowOf(confirm).receiveResult(new Intent(confirm, AddAddressActivity.class), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("王五", text(confirm, R.id.name_view));

        tap(confirm, R.id.choose_coupon);
        // Picks the coupon at list position 1: the payable becomes 603.00, and the points switch
        // then takes off another 12.00, leaving 591.00.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertEquals("¥ 603.00", text(confirm, R.id.true_price));
        tap(confirm, R.id.switch_btn);
        assertEquals("¥ 591.00", text(confirm, R.id.true_price));
        tap(confirm, R.id.wechat);
        tap(confirm, R.id.confirm_btn);
        started(confirm);
        WXPayEntryActivity pay = next(confirm, WXPayEntryActivity.class);
        // The pay entry screen finishes at once; with the reset error code the app toasts and
        // opens the order detail from the confirm screen.
        assertTrue(pay.isFinishing());
        waitForToast("支付未完成");
        OrderDetailActivity detail = next(confirm, OrderDetailActivity.class);
        waitUntil(() -> "待支付".equals(text(detail, R.id.order_status)));
        assertEquals("¥ 591.00", text(detail, R.id.total_price));
        assertEquals("王五", text(detail, R.id.name));
        assertTrue(confirm.isFinishing());
        // The order used all the points, so they read 0 until cancelling gives back 1200.
        assertEquals("0", api(BUYER, "app=member&act=index", null).getAsJsonObject().getAsJsonObject("member").get("integral").getAsString());

        assertEquals("取消订单", text(detail, R.id.btn1));
        tap(detail, R.id.btn1);
        confirm();
        waitForToast("订单已取消");
        waitUntil(() -> "已取消".equals(text(detail, R.id.order_status)));
        assertEquals("1200", api(BUYER, "app=member&act=index", null).getAsJsonObject().getAsJsonObject("member").get("integral").getAsString());
    }

    /** Once WeChat pay tells the server the order is paid, the app completes it and shows success. */
    @Test
    public void wechatPaidCompletesOrder() {
        WXPayStandIn.nextErrCode = 0;
        OrderConfirmActivity confirm = checkout(0);
        tap(confirm, R.id.wechat);
        tap(confirm, R.id.confirm_btn);
        started(confirm);
        // The intent is taken rather than followed, so the entry screen can be launched twice:
        // once before the server knows of the payment and once after.
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        WXPayEntryActivity early = launch(WXPayEntryActivity.class, payIntent);
        // WeChat reports paid but the server does not yet agree, so the app toasts 订单未支付 (order
        // not paid) and starts nothing.
        waitForToast("订单未支付");
        assertEquals(null, shadowOf(early).peekNextStartedActivity());

        // Marks paid the trade number that the helper holds from this checkout's payment request.
        server.wechatPaid(WechatPayHelper.getInstance(confirm).getTradeNo());
        WXPayEntryActivity pay = launch(WXPayEntryActivity.class, payIntent);
        started(pay);
        OrderConfirmSuccessActivity success = next(pay, OrderConfirmSuccessActivity.class);
        assertTrue(confirm.isFinishing());
        tap(success, R.id.go_btn);
        OrderDetailActivity detail = next(success, OrderDetailActivity.class);
        waitUntil(() -> "待发货".equals(text(detail, R.id.order_status)));
    }
}
