package com.calravel.chaguli.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calravel.chaguli.R;
import com.calravel.chaguli.factory.FactoryTestBase;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.fragment.CartFragment;
import com.calravel.softstaolibrary.library.widget.NumberView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends OrderTestBase {

    private View openCart() {
        login(BUYER);
        View cartTab = tab(mainAt("3"), CartFragment.class);
        RecyclerView cart = cartTab.findViewById(R.id.cart_list);
        waitUntil(() -> cart.getAdapter().getItemCount() == 2);
        return cartTab;
    }

    /** The goods row of shop s, bound fresh. */
    private static View row(View main, int s) {
        RecyclerView cart = main.findViewById(R.id.cart_list);
        return rows(rows(cart).get(s).findViewById(R.id.cart_goods)).get(0);
    }

    private static String total(View main) {
        return text(main, R.id.total_price_view);
    }

    private static int serverQuantity(int line) {
        JsonArray shops = api("app=cart&act=index").getAsJsonObject("data").getAsJsonArray("cart");
        return shops.get(line).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject().get("quantity").getAsInt();
    }

    /** J21: the buyer's cart shows one card a shop with its goods. */
    @Test
    public void cartShowsGoodsByShop() {
        View main = openCart();
        View row = row(main, 0);
        assertEquals("正山小种", text(row, R.id.goods_name));
        assertEquals("¥ 68.00", text(row, R.id.price));
        assertEquals("紫砂西施壶", text(row(main, 1), R.id.goods_name));
    }

    /** J22, J23: ticking rows sums the total; +/- change it by a unit and the server's count by one, never below one. */
    @Test
    public void totalFollowsSelectionAndQuantity() {
        View main = openCart();
        click(row(main, 0).findViewById(R.id.checkbox));
        assertEquals("¥ 68.00", total(main));
        ViewGroup stepper = row(main, 0).findViewById(R.id.goods_num);
        click(stepper.getChildAt(2));
        assertEquals("¥ 136.00", total(main));
        waitUntil(() -> serverQuantity(0) == 2);
        click(stepper.getChildAt(0));
        assertEquals("¥ 68.00", total(main));
        waitUntil(() -> serverQuantity(0) == 1);
        click(stepper.getChildAt(0));
        assertEquals(1, ((NumberView) stepper).getNumber());
        assertEquals("¥ 68.00", total(main));
        click(row(main, 1).findViewById(R.id.checkbox));
        assertEquals("¥ 666.00", total(main));
        click(row(main, 1).findViewById(R.id.checkbox));
        assertEquals("¥ 68.00", total(main));
        assertEquals(1, serverQuantity(0));

        for (int n = 2; n <= 5; n++) {
            click(((ViewGroup) row(main, 0).findViewById(R.id.goods_num)).getChildAt(2));
            int want = n;
            waitUntil(() -> serverQuantity(0) == want);
        }
        click(((ViewGroup) row(main, 0).findViewById(R.id.goods_num)).getChildAt(2));
        waitForToast("库存不足");
        waitUntil(() -> ((NumberView) row(main, 0).findViewById(R.id.goods_num)).getNumber() == 5);
        assertEquals("¥ 340.00", total(main));
    }

    /** J24: a long press and yes delete the row here and on the server; the selection and total keep to the rows left. */
    @Test
    public void deleteRemovesItem() {
        View main = openCart();
        click(row(main, 1).findViewById(R.id.checkbox));
        row(main, 0).performLongClick();
        yes();
        RecyclerView cart = main.findViewById(R.id.cart_list);
        assertEquals(1, rows(cart).size());
        assertEquals("紫砂西施壶", text(row(main, 0), R.id.goods_name));
        assertTrue(((CheckBox) row(main, 0).findViewById(R.id.checkbox)).isChecked());
        assertEquals("¥ 598.00", total(main));
        waitUntil(() -> api("app=cart&act=index").getAsJsonObject("data").getAsJsonArray("cart").size() == 1);

        click(((ViewGroup) row(main, 0).findViewById(R.id.goods_num)).getChildAt(2));
        assertEquals("¥ 1196.00", total(main));
        waitUntil(() -> serverQuantity(0) == 2);
        row(main, 0).performLongClick();
        yes();
        assertEquals("¥ 0.00", total(main));
        click(main.findViewById(R.id.confirm_btn));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
    }

    /** J25 rules: checking out with nothing (or nothing left) selected, or past the stock, is refused; an empty cart suggests goods. */
    @Test
    public void nothingSelectedAndEmptyCart() {
        View main = openCart();
        click(main.findViewById(R.id.confirm_btn));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        click(row(main, 0).findViewById(R.id.checkbox));
        click(row(main, 0).findViewById(R.id.checkbox));
        ShadowToast.reset();
        click(main.findViewById(R.id.confirm_btn));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(row(main, 0).findViewById(R.id.checkbox));
        FactoryTestBase.api(SELLER, "app=cart&act=order", "goods=" + FactoryTestBase.enc("[{\"goods_id\":\"3\",\"spec\":\"200g\",\"quantity\":5}]")
                + "&contactman=a&mobile=13800000002&province=a&city=a&district=a&address=a&pay_method=wechat");
        click(main.findViewById(R.id.confirm_btn));
        waitForToast("正山小种 库存不足");
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
        assertEquals("¥ 68.00", total(main));

        login(SELLER);
        MainActivity seller = mainAt("3");
        View empty = tab(seller, CartFragment.class);
        RecyclerView goods = empty.findViewById(R.id.goods_view);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.scroll_view).getVisibility());
        click(empty.findViewById(R.id.buy_btn));
        assertEquals("0", shadowOf(seller).getNextStartedActivity().getStringExtra("index"));
    }
}
