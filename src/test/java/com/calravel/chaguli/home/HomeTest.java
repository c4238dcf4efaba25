/*
 * Taps each part of the home tab and checks which screen it asks to open and with which extras.
 * tapBanner moves the banner's inner ViewPager to a page without animation and clicks the roll
 * view. banner and shortcut then return the intent asked for the expected screen type. A guest and
 * a logged-in buyer are covered in separate tests, since coupon, recharge and some shortcuts send
 * a guest to login.
 */
package com.calravel.chaguli.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.ActWebViewActivity;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryApplyActivity;
import com.calravel.chaguli.ui.activity.home.StoreDetailActivity;
import com.calravel.chaguli.ui.activity.home.TeaStoreActivity;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.activity.me.RechargeActivity;
import com.calravel.chaguli.ui.activity.me.RechargeListActivity;
import com.calravel.chaguli.ui.fragment.HomeFragment;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeScreens {

    private static void tapBanner(HomeFragment home, int position) {
        RollPagerView roll = home.getView().findViewById(R.id.roll_pager);
        ((ViewPager) roll.getChildAt(0)).setCurrentItem(position, false);
        roll.performClick();
    }

    private static Intent banner(HomeFragment home, int position, Class<?> type) {
        tapBanner(home, position);
        return asked(home.getActivity(), type);
    }

    private static Intent shortcut(HomeFragment home, int position, Class<?> type) {
        ((CustomGridView) home.getView().findViewById(R.id.category_view)).performItemClick(null, position, position);
        return asked(home.getActivity(), type);
    }

    /** Banners, notices, specials and the best-selling goods on page 0; a later page only shows "more". */
    @Test
    public void homeShowsItsSectionsAndPages() {
        HomeFragment home = home();
        View v = home.getView();
        RollPagerView roll = v.findViewById(R.id.roll_pager);
        // Nine banner pages match the ad positions 0 to 8 tapped in adsRouteByType.
        assertEquals(9, ((ViewPager) roll.getChildAt(0)).getAdapter().getCount());
        assertEquals("春茶季全场包邮", text(v, R.id.notice_view));
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.img_view)).getAdapter().getItemCount());
        RecyclerView goods = v.findViewById(R.id.goods_view);
        // Page 0 holds ten goods; tapping the first asks for goods id 10.
        assertEquals(10, goods.getAdapter().getItemCount());
        assertEquals("《茶经》译注", column(goods, R.id.goods_name).get(0));
        tap(row(goods, 0));
        assertEquals("10", asked(home.getActivity(), GoodsDetailActivity.class).getStringExtra("goodsId"));

        // Loading the next page shows the more view but adds no goods, so the count stays at 10.
        home.onLoad();
        waitUntil(() -> v.findViewById(R.id.more).getVisibility() == View.VISIBLE);
        assertEquals(10, goods.getAdapter().getItemCount());
    }

    /** Each ad type opens its target, an unknown one none; coupon and recharge ask a guest to log in; notices and specials route alike. */
    @Test
    public void adsRouteByType() {
        HomeFragment home = home();
        Intent i = banner(home, 0, WebViewActivity.class);
        assertEquals("聚惠采购", i.getStringExtra("title"));
        assertEquals("http://h5.example/h5/juhui.html", i.getStringExtra("url"));
        assertEquals("1", banner(home, 1, GoodsDetailActivity.class).getStringExtra("goodsId"));
        assertEquals("56", banner(home, 2, GoodsListActivity.class).getStringExtra("categoryId"));
        i = banner(home, 3, GoodsListActivity.class);
        assertEquals("61", i.getStringExtra("categoryId"));
        assertEquals("红茶专场", i.getStringExtra("name"));
        assertEquals("1", banner(home, 4, StoreDetailActivity.class).getStringExtra("storeId"));
        // As a guest, ad 5 opens login with the prompt toast, and ad 7 does the same; for a
        // logged-in buyer these two open coupon and recharge.
        banner(home, 5, LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("1", banner(home, 6, FoundDetailActivity.class).getStringExtra("articleId"));
        banner(home, 7, LoginActivity.class);
        tapBanner(home, 8); // an ad of a kind this app doesn't know does nothing
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());

        home.getView().findViewById(R.id.notice_view).performClick();
        // The notice opens the web view with an article detail URL for id 2. The second special
        // opens goods 8.
        assertTrue(asked(home.getActivity(), WebViewActivity.class).getStringExtra("url").endsWith("app=article&act=detail&is_app=1&id=2"));
        tap(row(home.getView().findViewById(R.id.img_view), 1));
        assertEquals("8", asked(home.getActivity(), GoodsDetailActivity.class).getStringExtra("goodsId"));

        // Banner 4 is tapped again, this time letting the store screen load, to check the store
        // name it shows.
        tapBanner(home, 4);
        StoreDetailActivity store = next(home.getActivity(), StoreDetailActivity.class);
        waitUntil(() -> text(store, R.id.store_name).equals("西湖茶馆"));
    }

    /** Logged in: coupon and recharge ads, and the shortcuts that need a user. */
    @Test
    public void loggedInAdsAndShortcuts() {
        login(BUYER);
        HomeFragment home = home();
        Intent i = banner(home, 5, CouponActivity.class);
        assertEquals("1", i.getStringExtra("couponId"));
        // The coupon intent carries the coupon id as a String and a flag of 1 as an int extra.
        assertEquals(1, i.getIntExtra("coupon", 0));
        assertEquals("2", banner(home, 7, RechargeActivity.class).getStringExtra("id"));
        shortcut(home, 4, FactoryApplyActivity.class);
        shortcut(home, 5, RechargeListActivity.class);
        // The shortcut's activity URL carries the buyer's invite code and a sign.
        assertEquals("https://api.example/activity.php?type=coupon&invite_code=ZS1001&sign=a1b2c3d4e5f6",
                shortcut(home, 7, ActWebViewActivity.class).getStringExtra("url"));
    }

    /** The eight shortcuts for a guest. */
    @Test
    public void shortcutsOpenTheirScreens() {
        HomeFragment home = home();
        assertEquals("http://h5.example/h5/chapifa.html", shortcut(home, 0, ActWebViewActivity.class).getStringExtra("url"));
        assertEquals("56", shortcut(home, 1, GoodsListActivity.class).getStringExtra("categoryId"));
        assertEquals("57", shortcut(home, 2, GoodsListActivity.class).getStringExtra("categoryId"));
        Intent i = shortcut(home, 3, GoodsListActivity.class);
        assertEquals("95", i.getStringExtra("categoryId"));
        assertEquals("文化产品", i.getStringExtra("name"));
        // Shortcuts 4, 5 and 7 each send a guest to login with the prompt toast. reset clears the
        // previous toast, so each check sees only its own.
        for (int p : new int[]{4, 5, 7}) {
            ShadowToast.reset();
            shortcut(home, p, LoginActivity.class);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // Shortcut 6 opens the tea store screen even for a guest.
        shortcut(home, 6, TeaStoreActivity.class);
    }
}
