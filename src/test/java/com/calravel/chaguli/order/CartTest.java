/*
 * Tests the cart tab of MainActivity (tab "3") for the buyer, whose cart holds two goods from two
 * shops. The tests check how ticking rows and the +/- stepper set the total, and how the server's
 * quantity follows, read back through api. Reloads and refreshes keep the selection on the goods
 * picked, even when the cart is changed through api. Deleting rows, and checking out with nothing
 * selected, too little stock or a goods taken off sale, are covered too. The seller's empty cart
 * shows suggested goods.
 */
package com.calravel.chaguli.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.fragment.CartFragment;
import com.calravel.softstaolibrary.library.widget.NumberView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test starts from the buyer's two-line cart; the order tests change it through api as they
 * go.
 */
public class CartTest extends OrderTestBase {

    /**
     * Logs the buyer in, opens the cart tab and waits for both lines to load before returning the
     * tab's view.
     */
    private View openCart() {
        login(BUYER);
        View cartTab = tab(mainAt("3"), CartFragment.class);
        RecyclerView cart = cartTab.findViewById(R.id.cart_list);
        waitUntil(() -> cart.getAdapter().getItemCount() == 2);
        return cartTab;
    }

    private static String total(View main) {
        return text(main, R.id.total_price_view);
    }

    /**
     * Reads the cart from the server through api rather than the screen; line is the shop card
     * index, and the first goods in it is read.
     */
    private static int serverQuantity(int line) {
        JsonArray shops = api(BUYER, "app=cart&act=index", null).getAsJsonObject().getAsJsonArray("cart");
        return shops.get(line).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject().get("quantity").getAsInt();
    }

    /** The buyer's cart shows one card a shop with its goods. */
    @Test
    public void cartShowsGoodsByShop() {
        View main = openCart();
        View row = goodsRow(main, 0);
        assertEquals("正山小种", text(row, R.id.goods_name));
        assertEquals("¥ 68.00", text(row, R.id.price));
        assertEquals("紫砂西施壶", text(goodsRow(main, 1), R.id.goods_name));
    }

    /** Ticking rows sums the total; +/- change it by a unit and the server's count by one, never below one. */
    @Test
    public void totalFollowsSelectionAndQuantity() {
        View main = openCart();
        tap(goodsRow(main, 0).findViewById(R.id.checkbox));
        // Only ticked rows count toward the total: 68.00 for the first goods alone.
        assertEquals("¥ 68.00", total(main));
        ViewGroup stepper = goodsRow(main, 0).findViewById(R.id.goods_num);
        // Child 2 of the stepper adds one and child 0 takes one off: 2 × 68.00 = 136.00.
        tap(stepper.getChildAt(2));
        assertEquals("¥ 136.00", total(main));
        waitUntil(() -> serverQuantity(0) == 2);
        tap(stepper.getChildAt(0));
        assertEquals("¥ 68.00", total(main));
        waitUntil(() -> serverQuantity(0) == 1);
        // At a quantity of 1 the minus is refused: the total stays 68.00 and the server count
        // stays 1.
        tap(stepper.getChildAt(0));
        assertEquals("¥ 68.00", total(main));
        tap(goodsRow(main, 1).findViewById(R.id.checkbox));
        // Ticking the second line adds its 598.00: 68.00 + 598.00 = 666.00.
        assertEquals("¥ 666.00", total(main));
        tap(goodsRow(main, 1).findViewById(R.id.checkbox));
        assertEquals("¥ 68.00", total(main));
        assertEquals(1, serverQuantity(0));

        // Raises the quantity to 5 one tap at a time, waiting for the server count after each tap
        // before the next.
        for (int n = 2; n <= 5; n++) {
            tap(((ViewGroup) goodsRow(main, 0).findViewById(R.id.goods_num)).getChildAt(2));
            int want = n;
            waitUntil(() -> serverQuantity(0) == want);
        }
        // A sixth unit is over the stock: the toast shows, the stepper falls back to 5, and the
        // total is 5 × 68.00 = 340.00.
        tap(((ViewGroup) goodsRow(main, 0).findViewById(R.id.goods_num)).getChildAt(2));
        waitForToast("库存不足");
        waitUntil(() -> ((NumberView) goodsRow(main, 0).findViewById(R.id.goods_num)).getNumber() == 5);
        assertEquals("¥ 340.00", total(main));
    }

    /**
     * The id of the first goods in the first shop line, as the server's cart lists it.
     */
    private static String firstCartId() {
        return api(BUYER, "app=cart&act=index", null).getAsJsonObject().getAsJsonArray("cart").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Coming back starts a new selection; a refresh keeps it on the goods picked, and empties a cart emptied elsewhere. */
    @Test
    public void reloadsKeepTheSelectionOnItsGoods() {
        login(BUYER);
        MainActivity activity = mainAt("3");
        View main = tab(activity, CartFragment.class);
        RecyclerView list = main.findViewById(R.id.cart_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        tap(goodsRow(main, 0).findViewById(R.id.checkbox));
        // Going back and returning reloads the cart and starts with nothing ticked.
        back(activity);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("¥ 0.00", total(main));
        assertFalse(((CheckBox) goodsRow(main, 0).findViewById(R.id.checkbox)).isChecked());

        tap(goodsRow(main, 1).findViewById(R.id.checkbox));
        CartFragment cart = (CartFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(CartFragment.class::isInstance).findFirst().get();
        // The first line is deleted through api, not on screen, and the refresh must remove it.
        api(BUYER, "app=cart&act=del_cart", "cart_id=" + firstCartId()); // deleted on another device
        cart.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The goods left is the one ticked before the refresh, so it stays ticked and the total
        // stays its 598.00.
        assertTrue(((CheckBox) goodsRow(main, 0).findViewById(R.id.checkbox)).isChecked());
        assertEquals("¥ 598.00", total(main));
        api(BUYER, "app=cart&act=del_cart", "cart_id=" + firstCartId());
        cart.onRefresh();
        // A refresh on a cart emptied the same way leaves no rows and a total of 0.00.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("¥ 0.00", total(main));
    }

    /** A long press and yes delete the row here and on the server; the selection and total keep to the rows left. */
    @Test
    public void deleteRemovesItem() {
        View main = openCart();
        tap(goodsRow(main, 1).findViewById(R.id.checkbox));
        goodsRow(main, 0).performLongClick();
        confirm();
        // laidOut is used so the child count reflects the list after the removal.
        assertEquals(1, laidOut(main.findViewById(R.id.cart_list)).getChildCount());
        assertEquals("紫砂西施壶", text(goodsRow(main, 0), R.id.goods_name));
        // The second line was ticked before the first was deleted; its tick stays with it as it
        // moves to the top row.
        assertTrue(((CheckBox) goodsRow(main, 0).findViewById(R.id.checkbox)).isChecked());
        assertEquals("¥ 598.00", total(main));
        waitUntil(() -> api(BUYER, "app=cart&act=index", null).getAsJsonObject().getAsJsonArray("cart").size() == 1);

        tap(((ViewGroup) goodsRow(main, 0).findViewById(R.id.goods_num)).getChildAt(2));
        // 2 × 598.00 = 1196.00.
        assertEquals("¥ 1196.00", total(main));
        waitUntil(() -> serverQuantity(0) == 2);
        goodsRow(main, 0).performLongClick();
        confirm();
        // Deleting the last ticked line drops the total to 0.00, so the checkout that follows is
        // refused.
        assertEquals("¥ 0.00", total(main));
        tap(main.findViewById(R.id.confirm_btn));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checking out with nothing (or nothing left) selected, past the stock, or with a goods taken off sale is
     * refused, the selection staying on the rows left; an empty cart suggests goods.
     */
    @Test
    public void nothingSelectedAndEmptyCart() {
        View main = openCart();
        tap(main.findViewById(R.id.confirm_btn));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        tap(goodsRow(main, 0).findViewById(R.id.checkbox));
        // Ticking and unticking leaves nothing selected; the toasts are reset so the next check
        // sees a new toast.
        tap(goodsRow(main, 0).findViewById(R.id.checkbox));
        ShadowToast.reset();
        tap(main.findViewById(R.id.confirm_btn));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        // No screen may start on a refused checkout.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(goodsRow(main, 0).findViewById(R.id.checkbox));
        // The seller orders 5 of goods 3 in 200g, so the buyer's checkout of that goods fails for
        // stock.
        api(SELLER, "app=cart&act=order", "goods=" + enc("[{\"goods_id\":\"3\",\"spec\":\"200g\",\"quantity\":5}]")
                + "&contactman=a&mobile=13800000002&province=a&city=a&district=a&address=a&pay_method=wechat");
        tap(main.findViewById(R.id.confirm_btn));
        waitForToast("正山小种 库存不足");
        // After the refusal the loading view is hidden and the selection and its 68.00 total are
        // unchanged.
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
        assertEquals("¥ 68.00", total(main));
        tap(goodsRow(main, 1).findViewById(R.id.checkbox));
        // Goods 3 is taken off sale with both lines ticked; the refused checkout reloads the cart
        // without it.
        api(SELLER, "app=goods&act=off_sale&goods_id=3", null);
        tap(main.findViewById(R.id.confirm_btn));
        waitForToast("商品已下架");
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.cart_list)).getAdapter().getItemCount() == 1);
        assertTrue(((CheckBox) goodsRow(main, 0).findViewById(R.id.checkbox)).isChecked());
        // The line left keeps its tick, and the total is its 598.00.
        assertEquals("¥ 598.00", total(main));

        // The seller's cart is empty, so the tab shows its scroll view with suggested goods.
        login(SELLER);
        MainActivity seller = mainAt("3");
        View empty = tab(seller, CartFragment.class);
        RecyclerView goods = empty.findViewById(R.id.goods_view);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.scroll_view).getVisibility());
        tap(empty.findViewById(R.id.buy_btn));
        // The buy button goes back to main with tab index "0".
        assertEquals("0", shadowOf(seller).getNextStartedActivity().getStringExtra("index"));
    }
}
