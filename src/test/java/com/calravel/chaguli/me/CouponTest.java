/*
 * Tests the coupon screen, whose two CouponFragment tabs are told apart by their type argument,
 * with type 1 being tab 0. Coupons are added by code through a dialog and checked by toasts, then
 * the screen is reopened to see the result. A coupon from an ad is claimed when the screen starts
 * with a couponId extra.
 */
package com.calravel.chaguli.me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.fragment.CouponFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My coupons, valid and invalid; add one by code; claim one from an ad. */
public class CouponTest extends MeAppTest {

    private static CouponFragment fragment(CouponActivity screen, int index) {
        // The fragment list is not in tab order, so index 0 matches the fragment of type 1 and any
        // other index matches one whose type is not 1.
        for (Fragment x : screen.getSupportFragmentManager().getFragments())
            if (x instanceof CouponFragment && "1".equals(x.getArguments().getString("type")) == (index == 0)) return (CouponFragment) x;
        throw new AssertionError("no tab " + index);
    }

    private static RecyclerView tab(CouponActivity screen, int index, int count) {
        RecyclerView rv = fragment(screen, index).getView().findViewById(R.id.list);
        // The adapter may be unset until the first reply, so it is null-checked before counting.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static void addCode(CouponActivity screen, String code) {
        tapText(decor(screen), "添加");
        View dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_num)).setText(code);
        tap(dialog.findViewById(R.id.submit));
    }

    @Test
    public void validAndInvalidCouponsAndAddByCode() {
        CouponActivity coupons = open(meTab(), R.id.coupon, CouponActivity.class);
        assertEquals("新人专享券", text(row(tab(coupons, 0, 1), 0), R.id.name));
        View expired = row(tab(coupons, 1, 1), 0);
        assertEquals("春节红包", text(expired, R.id.name));
        // A row in the second tab shows its font view.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.font).getVisibility());

        // A code made only of a space counts as empty, while an unknown code is refused with a
        // different toast.
        addCode(coupons, " ");
        waitForToast("请输入优惠券码");
        addCode(coupons, "NOPE1");
        waitForToast("优惠券码不存在");
        addCode(coupons, "TEA500");
        waitForToast("添加成功");
        // The screen is reopened to see the added coupon, making two in the first tab.
        coupons = open(main, R.id.coupon, CouponActivity.class);
        assertEquals(2, tab(coupons, 0, 2).getAdapter().getItemCount());
    }

    @Test
    public void claimCouponFromAd() {
        login(SELLER);
        // couponId together with coupon set to 1 makes the screen claim that coupon when it
        // starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("couponId", "1").putExtra("coupon", 1);
        CouponActivity coupons = launch(CouponActivity.class, intent);
        waitForToast("领取成功");
        // Refreshing the first tab loads the coupon just claimed.
        fragment(coupons, 0).onRefresh();
        assertEquals("新人专享券", text(row(tab(coupons, 0, 1), 0), R.id.name));
    }
}
