package com.calravel.chaguli.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.ActWebViewActivity;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.home.StoreDetailActivity;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.fragment.HomeFragment;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends HomeScreens {

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webview);
    }

    /** A link tapped in the page reaches the app through its WebViewClient, as from the WebView. */
    private static boolean follow(Activity a, String url) {
        WebViewClient client = shadowOf(web(a)).getWebViewClient();
        return client.shouldOverrideUrlLoading(web(a), url);
    }

    /** The links of the page the screen loaded, fetched from the stand-in (it serves plain http). */
    private static List<String> links(Activity a) throws Exception {
        String url = shadowOf(web(a)).getLastLoadedUrl().replaceFirst("^https:", "http:");
        List<String> out = new ArrayList<>();
        try (InputStream in = new URL(url).openStream()) {
            Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            while (m.find()) out.add(m.group(1));
        }
        return out;
    }

    private static ActWebViewActivity shortcut(HomeFragment home, int position) {
        ((CustomGridView) home.getView().findViewById(R.id.category_view)).performItemClick(null, position, position);
        return next(home.getActivity(), ActWebViewActivity.class);
    }

    /** An HTML5 ad's page, its app=..&act=..&id= links routed, other links loaded, share links need a user. */
    @Test
    public void webPageRoutesItsLinks() {
        HomeFragment home = home();
        RollPagerView roll = home.getView().findViewById(R.id.roll_pager);
        ((ViewPager) roll.getChildAt(0)).setCurrentItem(0, false);
        roll.performClick();
        WebViewActivity w = next(home.getActivity(), WebViewActivity.class);
        assertEquals("http://h5.example/h5/juhui.html", shadowOf(web(w)).getLastLoadedUrl());
        assertEquals("聚惠采购", title(w));
        assertTrue(web(w).getSettings().getUserAgentString().endsWith("ruandao"));

        assertTrue(follow(w, "http://shop.example/wap.php?app=goods&act=detail&id=3"));
        assertEquals("3", asked(w, GoodsDetailActivity.class).getStringExtra("goodsId"));
        assertTrue(follow(w, "http://shop.example/wap.php?app=shop&act=detail&id=1"));
        assertEquals("1", asked(w, StoreDetailActivity.class).getStringExtra("storeId"));
        assertTrue(follow(w, "http://shop.example/wap.php?app=recharge&act=index&id=2"));
        asked(w, LoginActivity.class);
        assertFalse(follow(w, "http://shop.example/about.html"));
        // An html5 link opens its web address; a link to a kind of page the app doesn't know does nothing.
        assertTrue(follow(w, "http://shop.example/wap.php?app=html5&act=index&id=http://shop.example/wap.php?id=2"));
        assertEquals("http://shop.example/wap.php?id=2", asked(w, WebViewActivity.class).getStringExtra("url"));
        assertTrue(follow(w, "http://shop.example/wap.php?app=member&act=index&id=1"));
        assertNull(shadowOf(w).getNextStartedActivity());
        assertTrue(follow(w, "chaguli://ok?type=1&url=http%3A%2F%2Fshop.example&image=http%3A%2F%2Fapi.example%2Fimages%2Fad1.png&title=%E8%8C%B6"));
        asked(w, LoginActivity.class);
    }

    /** For a logged-in user the ad page's goods links open the goods, its share links go to WeChat and report the outcome. */
    @Test
    public void shareLinksReportTheOutcome() throws Exception {
        login(BUYER);
        HomeFragment home = home();
        RollPagerView roll = home.getView().findViewById(R.id.roll_pager);
        roll.performClick();
        WebViewActivity w = next(home.getActivity(), WebViewActivity.class);
        List<String> links = links(w);
        assertTrue(links.get(0).matches("http://shop\\.example/wap\\.php\\?app=goods&act=detail&id=\\d+"));
        assertTrue(follow(w, links.get(0)));
        assertEquals(links.get(0).replaceAll(".*id=", ""), asked(w, GoodsDetailActivity.class).getStringExtra("goodsId"));
        assertTrue(links.get(links.size() - 2).startsWith("chaguli://wx/type=1&"));
        assertTrue(follow(w, links.get(links.size() - 2)));
        waitForToast(" 分享成功啦");
        assertTrue(follow(w, links.get(links.size() - 1)));
        waitForToast(" 分享成功");
    }

    /** The purchase page's chaguli:// goods links open the goods; other links load in place. */
    @Test
    public void activityPageRoutesChaguliLinks() throws Exception {
        ActWebViewActivity a = shortcut(home(), 0);
        assertEquals("http://h5.example/h5/chapifa.html", shadowOf(web(a)).getLastLoadedUrl());
        String link = links(a).get(0);
        assertTrue(link.startsWith("chaguli://goods?id=1&"));
        assertTrue(follow(a, link));
        assertEquals("1", asked(a, GoodsDetailActivity.class).getStringExtra("goodsId"));
        assertFalse(follow(a, "http://shop.example/wap.php?app=goods&act=detail&id=3"));
        // A web address keeps its "//", an empty title stays empty; a kind of page the app doesn't know does nothing.
        assertTrue(follow(a, "chaguli://html5?id=http://shop.example/wap.php&title="));
        Intent page = asked(a, WebViewActivity.class);
        assertEquals("http://shop.example/wap.php", page.getStringExtra("url"));
        assertEquals("", page.getStringExtra("title"));
        assertTrue(follow(a, "chaguli://member?id=1"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The coupon page's links open a coupon for the user. */
    @Test
    public void couponPageLinks() throws Exception {
        login(BUYER);
        ActWebViewActivity a = shortcut(home(), 7);
        String link = links(a).get(0);
        assertTrue(link.startsWith("chaguli://coupon?id=1&"));
        assertTrue(follow(a, link));
        assertEquals("1", asked(a, CouponActivity.class).getStringExtra("couponId"));
    }
}
