/*
 * Exercises the category tab and the goods lists it opens: the tree's top rows, sub-category
 * lists, sort tabs, paging and the filter drawer. Each test reaches a screen through the
 * GoodsScreens helpers the way a user would, then compares the ordered goods names shown against
 * an expected order. loaded waits for the list's loading view to go before each comparison, so
 * names are never read from a half-filled list.
 */
package com.calravel.chaguli.goods;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.fragment.CategoryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tree, a category's goods with sort and filter, paged. */
public class CategoryGoodsTest extends GoodsScreens {

    @Test
    public void categoryTabOpensSubCategoryGoods() {
        CategoryFragment f = categoryTab();
        RecyclerView rows = f.getView().findViewById(R.id.content);
        assertEquals(Arrays.asList("珍藏好茶", "名家茶器", "文化产品"), column(rows, R.id.title));
        GoodsListActivity list = openSub(f, 0, 1);
        assertEquals("红茶", title(list));
        assertEquals(Arrays.asList("金骏眉", "正山小种"), names(list));
    }

    /**
     * Clicks the i-th child of the tab strip and waits for the list to reload. In these tests,
     * children 1 and 2 reorder the list and child 3 opens the filter drawer.
     */
    private static void tab(GoodsListActivity list, int i) {
        ((ViewGroup) list.findViewById(R.id.tab_strip)).getChildAt(i).performClick();
        loaded(list);
    }

    @Test
    public void sortTabsFlipDirectionOnSecondTap() {
        CategoryFragment f = categoryTab();
        RecyclerView rows = laidOut(f.getView().findViewById(R.id.content));
        // Tapping the category row itself, not one of its sub-category cells, lists all six goods
        // of that category in the default order.
        rows.getChildAt(0).performClick();
        GoodsListActivity list = loaded(next(f.getActivity(), GoodsListActivity.class));
        assertEquals(Arrays.asList("云南普洱 七子饼", "武夷大红袍", "金骏眉", "正山小种", "信阳毛尖", "西湖龙井 明前特级"), names(list));
        tab(list, 1);
        assertEquals(Arrays.asList("金骏眉", "信阳毛尖", "云南普洱 七子饼", "武夷大红袍", "西湖龙井 明前特级", "正山小种"), names(list));
        // A second tap on the same tab reverses the order: the expected list is exactly the
        // previous one read backwards.
        tab(list, 1);
        assertEquals(Arrays.asList("正山小种", "西湖龙井 明前特级", "武夷大红袍", "云南普洱 七子饼", "信阳毛尖", "金骏眉"), names(list));
        // Tab 2 also flips on its second tap: the name that came last after the first tap comes
        // first after the second.
        tab(list, 2);
        assertEquals("金骏眉", names(list).get(0));
        assertEquals("正山小种", names(list).get(5));
        tab(list, 2);
        assertEquals("正山小种", names(list).get(0));

        String goods = "pics=" + enc("[\"http://api.example/images/g.png\"]") + "&category_id=60&description=d&content=c&specs="
                + enc("[{\"spec\":\"100g\",\"price\":\"50\",\"promote_price\":\"0\",\"stocks\":9}]");
        // The seller creates twenty extra goods. The first sub-category's list then shows 16 rows
        // on its first load, and scrolling the scroll view to its end loads more rows until 22
        // show.
        for (int i = 0; i < 20; i++) api(SELLER, "app=goods&act=create", goods + "&name=" + enc("新绿茶" + i));
        GoodsListActivity green = openSub(f, 0, 0);
        assertEquals(16, names(green).size());
        scrollToEnd(green.findViewById(R.id.scroll_view));
        waitUntil(() -> names(green).size() == 22);
        // After opening a detail and coming back, the list reloads. It must drop back to the first
        // 16 rows, not add them to the 22 already shown; a HashSet of the same size proves no name
        // repeats.
        tap(row(green.findViewById(R.id.goods_view), 0));
        asked(green, GoodsDetailActivity.class);
        back(green);
        loaded(green);
        assertEquals(16, new HashSet<>(names(green)).size());
        assertEquals(16, names(green).size());
    }

    /** Runs the drawer's slide to its end, as frames would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty steps of 20 ms advance 1.2 s of looper time. Calling computeScroll after each step
        // lets the drawer's scroller move as it would on a real frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /** After a load-more, the drawer's search starts again from page 0 (clicks a frame apart: ButterKnife debounces). */
    @Test
    public void filterDrawerNarrowsByStyleBrandAndPrice() {
        CategoryFragment f = categoryTab();
        row(f.getView().findViewById(R.id.content), 0).performClick();
        GoodsListActivity list = loaded(next(f.getActivity(), GoodsListActivity.class));
        // Calling onLoad directly moves the list past its first page before the drawer is used.
        list.onLoad();
        loaded(list);
        ((ViewGroup) list.findViewById(R.id.tab_strip)).getChildAt(3).performClick();
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        // The drawer's slide is driven to its end before the test asserts that it is open.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        RecyclerView style = laidOut(list.findViewById(R.id.style)), brand = laidOut(list.findViewById(R.id.brand));
        assertEquals(Arrays.asList("绿茶", "红茶", "乌龙茶", "普洱茶"), column(style, R.id.text));
        assertEquals(Arrays.asList("云山", "岩泉"), column(brand, R.id.text));
        // Picking the first brand alone narrows the six goods down to three.
        brand.getChildAt(0).performClick();
        list.findViewById(R.id.search).performClick();
        loaded(list);
        assertEquals(Arrays.asList("云南普洱 七子饼", "信阳毛尖", "西湖龙井 明前特级"), names(list));
        // After reset, the search uses the second style row and a low price of 100, which leaves a
        // single goods.
        list.findViewById(R.id.reset).performClick();
        row(style, 1).performClick();
        type(list, R.id.low, "100");
        // Runs pending main-thread work so the typed price is applied and the search click comes
        // after the row click, not in the same frame.
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.search).performClick();
        loaded(list);
        assertEquals(Arrays.asList("金骏眉"), names(list));
        // A search that gets results also closes the drawer, so once the slide settles the drawer
        // is no longer open.
        settle(drawer);
        assertTrue(!drawer.isDrawerOpen(Gravity.RIGHT));
        // A low bound of 300 above a high bound of 100 matches nothing: the list is empty and the
        // empty layout is shown.
        type(list, R.id.low, "300");
        type(list, R.id.high, "100");
        list.findViewById(R.id.search).performClick();
        loaded(list);
        assertEquals(Arrays.asList(), names(list));
        assertTrue(list.findViewById(R.id.empty_layout).isShown());
    }
}
