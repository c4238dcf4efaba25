/*
 * Checks the Me tab's member data and its dot views, then follows the message badge as messages
 * are read and deleted. The other tests open the points, balance and commission screens and their
 * history lists, the invite list, the withdrawal history and the invite QR code. The QR code is
 * decoded back to its link, and the share dialog's content is read by reflection. Each test starts
 * from meTab(), so every screen is opened on the logged-in buyer.
 */
package com.calravel.chaguli.me;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.ui.activity.me.BalanceActivity;
import com.calravel.chaguli.ui.activity.me.BalanceDetailActivity;
import com.calravel.chaguli.ui.activity.me.CommissionActivity;
import com.calravel.chaguli.ui.activity.me.CommissionDetailActivity;
import com.calravel.chaguli.ui.activity.me.IntegralActivity;
import com.calravel.chaguli.ui.activity.me.IntegralDetailActivity;
import com.calravel.chaguli.ui.activity.me.InviteMemberActivity;
import com.calravel.chaguli.ui.activity.me.MessageActivity;
import com.calravel.chaguli.ui.activity.me.MyQrcodeActivity;
import com.calravel.chaguli.ui.activity.me.WithdrawHistoryActivity;
import com.calravel.softstaolibrary.library.model.ShareContent;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab (its message badge follows the unread count), and the screens it opens that show the user's ledgers. */
public class MeTabTest extends MeAppTest {

    @Test
    public void meTabShowsMemberIndex() {
        meTab();
        assertEquals("茶友小张", text(main, R.id.name));
        assertEquals("35.00", text(main, R.id.commission));
        assertEquals(View.GONE, main.findViewById(R.id.factory).getVisibility());
        // dot1 must be hidden and dot2 shown; waitUntil is used because the dots are set after the
        // member data loads.
        waitUntil(() -> main.findViewById(R.id.dot1).getVisibility() == View.GONE && main.findViewById(R.id.dot2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot4).getVisibility());

        // The badge is looked up as the second child of the message view's parent, not by id.
        ViewGroup message = (ViewGroup) main.findViewById(R.id.message).getParent();
        // The current user object is kept so the test can wait for a different instance to appear,
        // which shows the user was loaded again after going back.
        Object drawn = UserManager.getInstance().getUser();
        back(main);
        waitUntil(() -> UserManager.getInstance().getUser() != drawn);
        // After the reload the parent has two children, and the badge shows an unread count of 1.
        assertEquals(2, message.getChildCount());
        assertEquals("1", ((TextView) message.getChildAt(1)).getText().toString());
        RecyclerView rv = list(open(main, R.id.message, MessageActivity.class), R.id.list, 2);
        row(rv, 0);
        // The order message is found by its full text rather than by position, then deleted with a
        // long press and a confirm.
        rv.findContainingItemView(withText(rv, "您的订单20240401100000已发货")).performLongClick();
        confirm();
        waitForToast("删除成功");
        back(main);
        // With the unread message gone, returning to main hides the badge.
        waitUntil(() -> message.getChildAt(1).getVisibility() == View.GONE);
    }

    @Test
    public void pointsAndTheirHistory() {
        IntegralActivity points = open(meTab(), R.id.integral, IntegralActivity.class);
        assertEquals("1200", text(points, R.id.integral));
        IntegralDetailActivity history = open(points, R.id.detail, IntegralDetailActivity.class);
        // The points history has two rows; the second holds the +1000 entry.
        assertEquals("+1000", text(row(list(history, R.id.list, 2), 1), R.id.money));
    }

    @Test
    public void balanceAndItsHistory() {
        BalanceActivity wallet = open(meTab(), R.id.balance_view, BalanceActivity.class);
        assertEquals("¥ 500.00", text(wallet, R.id.balance));
        BalanceDetailActivity history = open(wallet, R.id.balance_detail, BalanceDetailActivity.class);
        View recharge = row(list(history, R.id.list, 1), 0);
        assertEquals("充值500送50", text(recharge, R.id.name));
        // The recharge row credits 550.00: the 500 paid plus the 50 bonus its name states.
        assertEquals("+550.00", text(recharge, R.id.money));
    }

    @Test
    public void commissionHistoryInvitesAndWithdrawals() {
        CommissionActivity commission = open(meTab(), R.id.commission_view, CommissionActivity.class);
        // The commission screen shows the same 35.00 that meTab() waited for, here with the
        // currency prefix.
        assertEquals("¥ 35.00", text(commission, R.id.commission));
        View row = row(list(open(commission, R.id.commission_detail, CommissionDetailActivity.class), R.id.list, 1), 0);
        assertEquals("35.00", text(row, R.id.money));
        // The single commission row is marked settled.
        assertEquals("(已结算)", text(row, R.id.status));
        RecyclerView invited = list(open(commission, R.id.invite_member, InviteMemberActivity.class), R.id.list, 1);
        assertEquals("云山茶厂李四", text(row(invited, 0), R.id.username));
        RecyclerView withdrawn = list(open(commission, R.id.withdraw_history, WithdrawHistoryActivity.class), R.id.list, 1);
        assertEquals("提现至中国银行 尾号5678", text(row(withdrawn, 0), R.id.title));
        assertEquals("已打款", text(row(withdrawn, 0), R.id.withdraw_status));
    }

    @Test
    public void inviteQrCodeAndShare() {
        MyQrcodeActivity qr = open(meTab(), R.id.qrcode, MyQrcodeActivity.class);
        assertEquals("邀请码：ZS1001", text(qr, R.id.invite_code));
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        // The QR image is drawn asynchronously, so the test waits until it is a BitmapDrawable
        // before decoding it.
        waitUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        // Decodes the bitmap back to text with QRCodeDecoder, so the check covers the encoded link
        // with its invite code and not only the label.
        assertEquals("http://shop.example/wap.php?app=member&act=detail&invite_code=ZS1001", QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        tap(qr, R.id.btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // shareContent is a field of the latest dialog and is read by reflection; the title and
        // URL checked come from it.
        ShareContent content = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "shareContent");
        assertEquals("茶香园喊你来喝茶", content.title);
        assertEquals("http://shop.example/activity.php?type=invite&invite_code=ZS1001", content.url);
    }
}
