/*
 * Drives the favourite list and message screens for the buyer logged in by meTab(). The favourite
 * test stars a goods on its detail page, opens the list above it, and unstars it there. It then
 * checks that going back reloads the list, that the delete button and a long press empty the goods
 * and shop tabs, and that a fresh list shows the empty layout on both tabs. The message test opens
 * one message, deletes another, and reopens the list to see what is left.
 */
package com.calravel.chaguli.me;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.me.FavoriteListActivity;
import com.calravel.chaguli.ui.activity.me.MessageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Favourites, goods and shops, with removal; messages read and deleted. */
public class FavoriteMessageTest extends MeAppTest {

    /** A goods favourited on its page, then dropped there again while the list waits below: back on the list, one row. */
    @Test
    public void removeFavouriteGoodsAndShop() {
        // meTab() is called only to build the Intent, but it also logs the buyer in and sets main,
        // which the later open calls start from.
        GoodsDetailActivity other = launch(GoodsDetailActivity.class, new Intent(meTab(), GoodsDetailActivity.class).putExtra("goodsId", "2"));
        ImageView star = other.findViewById(R.id.favorite);
        // The star is tapped only once the loading view has gone, so the tap acts on a loaded
        // detail.
        waitUntil(() -> other.findViewById(R.id.loading).getVisibility() == View.GONE);
        tap(star);
        // The state is read from the resource id the star's drawable was created from: favorited
        // when starred, favorite when not.
        waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.favorited);
        FavoriteListActivity fav = open(main, R.id.favorite, FavoriteListActivity.class);
        // Two goods rows at this point: the one just starred and one already favourited.
        RecyclerView goods = list(fav, R.id.goods_view, 2);
        tap(star);
        waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.favorite);
        // Back on the list it has to refetch, because the removal happened on the detail page; the
        // count drops from 2 to 1.
        back(fav);
        waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("西湖龙井 明前特级", text(row(goods, 0), R.id.goods_name));
        tap(row(goods, 0).findViewById(R.id.del_btn));
        confirm();
        waitForToast("取消成功");
        assertEquals(0, goods.getAdapter().getItemCount());

        // Switches to the shop tab by its label text.
        tapText(decor(fav), "店铺");
        RecyclerView shops = list(fav, R.id.shop_view, 1);
        row(shops, 0).performLongClick();
        confirm();
        waitUntil(() -> shops.getAdapter().getItemCount() == 0);

        // A new list activity is opened from main, so both tabs load again from the server.
        fav = open(main, R.id.favorite, FavoriteListActivity.class);
        View empty = fav.findViewById(R.id.empty_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Hiding the empty layout by hand means the next wait can only pass if switching to the
        // shop tab shows it again.
        empty.setVisibility(View.GONE);
        tapText(decor(fav), "店铺");
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) fav.findViewById(R.id.goods_view)).getAdapter().getItemCount());
    }

    /**
     * Returns the index of the first row whose content text starts with the prefix, so the test
     * does not depend on the order of the messages. It throws AssertionError naming the prefix
     * when no row matches.
     */
    private static int find(RecyclerView rv, String start) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (text(row(rv, i), R.id.content).startsWith(start)) return i;
        throw new AssertionError("no message " + start);
    }

    @Test
    public void readAndDeleteMessages() {
        MessageActivity messages = open(meTab(), R.id.message, MessageActivity.class);
        RecyclerView rv = list(messages, R.id.list, 2);
        // Opens the order message; the grey text colour checked at the end shows it was marked
        // read.
        tap(row(rv, find(rv, "您的订单")));
        // The welcome message is deleted with a long press followed by a confirm.
        row(rv, find(rv, "欢迎")).performLongClick();
        confirm();
        waitForToast("删除成功");

        // Reopening from main reloads the list, which must now hold one row, the order message.
        rv = list(open(main, R.id.message, MessageActivity.class), R.id.list, 1);
        TextView content = row(rv, 0).findViewById(R.id.content);
        assertEquals("您的订单20240401100000已发货", content.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.font_gray), content.getCurrentTextColor());
    }
}
