/*
 * Checks the goods detail screen: its price, stock and spec grid, how the price follows the picked
 * spec and a reload, adding to the cart with its badge count, and the favourite toggle. detail
 * launches the screen with a goods id in its intent, and loaded waits until the screen shows data.
 * badge and icon read the cart count and an image's resource, so tests can compare them against a
 * fresh detail screen that reflects the server's state.
 */
package com.calravel.chaguli.goods;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.fragment.CategoryFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail, add to cart, favourite toggling. */
public class GoodsDetailTest extends GoodsScreens {

    /** The detail screen as the goods grids open it. */
    static GoodsDetailActivity detail(String goodsId) {
        // The goods id goes in as a String extra named goodsId, the same key the home tests read
        // from intents that open this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        return loaded(launch(GoodsDetailActivity.class, intent));
    }

    static GoodsDetailActivity loaded(GoodsDetailActivity d) {
        // Waits for both conditions, the loading view gone and a non-empty goods name, so callers
        // see the screen only after its data is shown.
        waitUntil(() -> d.findViewById(R.id.loading).getVisibility() == View.GONE && text(d, R.id.goods_name).length() > 0);
        return d;
    }

    static String badge(GoodsDetailActivity d) {
        // The badge is the second child of the cart icon's parent. A hidden badge reads as an
        // empty string, so an empty cart never compares equal to a count.
        TextView b = (TextView) ((ViewGroup) d.findViewById(R.id.shopcart).getParent()).getChildAt(1);
        return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
    }

    static int icon(ImageView v) {
        // Returns the resource id the image's drawable was created from, so icons are compared by
        // resource and not by pixels.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailFromListShowsPriceSpecsAndCartBadge() {
        login(BUYER);
        CategoryFragment f = categoryTab();
        row(f.getView().findViewById(R.id.content), 0).performClick();
        GoodsListActivity list = loaded(next(f.getActivity(), GoodsListActivity.class));
        row(list.findViewById(R.id.goods_view), 5).performClick();
        GoodsDetailActivity d = loaded(next(list, GoodsDetailActivity.class));
        // The buyer's cart count of 2 is shown after the detail loads, so the test waits for it
        // before checking the rest of the screen.
        waitUntil(() -> badge(d).equals("2"));
        assertEquals("西湖龙井 明前特级", text(d, R.id.goods_name));
        assertEquals("￥ 128.00", text(d, R.id.spec_price));
        assertEquals("市场价：￥ 198.00", text(d, R.id.price));
        assertEquals("库存 150", text(d, R.id.stock_num));
        assertEquals("云山茶厂", text(d, R.id.shop_name));
        RecyclerView specs = laidOut(d.findViewById(R.id.spec_grid));
        assertEquals(Arrays.asList("250g", "500g"), column(specs, R.id.text));
        // Picking the second spec shows its own price, 320.00; picking the first again brings back
        // 128.00.
        specs.getChildAt(1).performClick();
        assertEquals("￥ 320.00", text(d, R.id.spec_price));
        // Runs pending main-thread work between the two spec taps so the first tap's handling is
        // finished before the second.
        ShadowLooper.idleMainLooper();
        specs.getChildAt(0).performClick();
        assertEquals("￥ 128.00", text(d, R.id.spec_price));
    }

    /** The seller leaves the goods one spec while the buyer has its second picked; the reloaded detail shows the first. */
    @Test
    public void reloadWithFewerSpecsShowsTheFirst() {
        GoodsDetailActivity d = detail("1");
        row(d.findViewById(R.id.spec_grid), 1).performClick();
        assertEquals("￥ 320.00", text(d, R.id.spec_price));
        // The seller's edit keeps only the 250g spec, so the second spec the buyer picked no
        // longer exists.
        api(SELLER, "app=goods&act=edit", "goods_id=1&name=" + enc("西湖龙井 明前特级") + "&category_id=60&pics=" + enc("[\"http://api.example/images/g1.png\",\"http://api.example/images/g1_2.png\"]")
                + "&specs=" + enc("[{\"spec\":\"250g\",\"price\":168,\"promote_price\":128,\"stocks\":100}]")
                + "&description=" + enc("明前头采，豆香浓郁") + "&content=" + enc("<p>产自西湖龙井村核心产区。</p>"));
        // After back, the screen shows the reloaded goods: one spec, priced at the 128 promote
        // price rather than its 168 price.
        back(d);
        waitUntil(() -> laidOut(d.findViewById(R.id.spec_grid)).getAdapter().getItemCount() == 1);
        assertEquals("￥ 128.00", text(d, R.id.spec_price));
    }

    @Test
    public void priceFallsBackToPriceWhenPromotionMissingOrHigher() {
        // Goods 2 and 12 cover the two fallback cases: the shown price is the plain price when no
        // promotion is set or when the promotion is higher.
        assertEquals("￥ 98.00", text(detail("2"), R.id.spec_price));
        assertEquals("￥ 300.00", text(detail("12"), R.id.spec_price));
    }

    @Test
    public void addToCartSendsSpecAndQuantity() {
        login(BUYER);
        GoodsDetailActivity d = detail("1");
        waitUntil(() -> badge(d).equals("2"));
        row(d.findViewById(R.id.spec_grid), 1).performClick();
        ((ViewGroup) d.findViewById(R.id.goods_num)).getChildAt(2).performClick();
        d.findViewById(R.id.add_shop_cart).performClick();
        waitUntil(() -> d.findViewById(R.id.loading).getVisibility() == View.GONE);
        // Three seconds of looper time pass before the badge is read, so work delayed after the
        // add has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("4", badge(d));
        // A fresh detail screen also reads 4, which shows the count came back from the server and
        // not only from the old screen's badge.
        GoodsDetailActivity again = detail("1");
        waitUntil(() -> badge(again).equals("4"));
    }

    @Test
    public void addToCartNeedsLoginAndStock() {
        GoodsDetailActivity guest = detail("1");
        // As a guest, add to cart shows the login toast at once and then starts the login screen.
        guest.findViewById(R.id.add_shop_cart).performClick();
        assertEquals("您还未登录,请登录！", ShadowToast.getTextOfLatestToast());
        next(guest, LoginActivity.class);
        login(BUYER);
        GoodsDetailActivity soldOut = detail("12");
        // Goods 12 is refused with the stock toast right away. reset then clears it, so the later
        // waitForToast can only match a new toast.
        soldOut.findViewById(R.id.add_shop_cart).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        GoodsDetailActivity fewLeft = detail("11");
        View plus = ((ViewGroup) fewLeft.findViewById(R.id.goods_num)).getChildAt(2);
        // Three plus taps ask for more than goods 11 allows. The refusal toast arrives later, so
        // the test waits for it, and the cart badge stays at 2.
        for (int i = 0; i < 3; i++) plus.performClick();
        fewLeft.findViewById(R.id.add_shop_cart).performClick();
        waitForToast("库存不足");
        assertEquals("2", badge(fewLeft));
    }

    @Test
    public void favouriteTogglesAndStaysOnServer() {
        GoodsDetailActivity guest = detail("1");
        guest.findViewById(R.id.favorite).performClick();
        assertEquals("您还未登录,请登录！", ShadowToast.getTextOfLatestToast());
        login(BUYER);
        GoodsDetailActivity d = detail("1");
        ImageView fav = d.findViewById(R.id.favorite);
        // The buyer starts with goods 1 favourited. Each tap flips the icon, and a new detail
        // screen shows the same state, so each flip is stored on the server.
        assertEquals(R.mipmap.favorited, icon(fav));
        fav.performClick();
        waitUntil(() -> icon(fav) == R.mipmap.favorite);
        assertEquals(R.mipmap.favorite, icon(detail("1").findViewById(R.id.favorite)));
        fav.performClick();
        waitUntil(() -> icon(fav) == R.mipmap.favorited);
        assertEquals(R.mipmap.favorited, icon(detail("1").findViewById(R.id.favorite)));
    }
}
