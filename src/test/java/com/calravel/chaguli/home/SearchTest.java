/*
 * Exercises the home search screen as a guest and as a logged-in buyer: hot keywords, searching
 * from the bar's box, paging, empty results and the history the server keeps. open starts the
 * screen from bar index 3 of home and waits until hot keywords arrive. search types into bar index
 * 2, clicks bar index 4 and waits until the loading view is gone, so each assertion after it reads
 * a settled list. results reads the goods names shown in the search grid.
 */
package com.calravel.chaguli.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.home.SearchActivity;
import com.calravel.chaguli.ui.fragment.HomeFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends HomeScreens {

    private static SearchActivity open(HomeFragment home) {
        bar(home.getChildFragmentManager(), 3).performClick();
        SearchActivity s = next(home.getActivity(), SearchActivity.class);
        RecyclerView hot = s.findViewById(R.id.hot_history);
        // Hot keywords come from a request, so waiting for at least one item keeps later
        // assertions from reading an empty list.
        waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        return s;
    }

    private static void search(SearchActivity s, String keyword) {
        EditText box = (EditText) bar(s.getSupportFragmentManager(), 2);
        box.setText(keyword);
        bar(s.getSupportFragmentManager(), 4).performClick();
        // The loading view turning GONE marks the reply as handled, for typed searches and chip
        // searches alike.
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    private static Object results(SearchActivity s) {
        return column(s.findViewById(R.id.search_list), R.id.goods_name);
    }

    /** A guest sees hot keywords, searches by the box, a new search after a scrolled page starts at page 0, none found shows empty. */
    @Test
    public void searchGoodsByKeyword() {
        SearchActivity s = open(home());
        // Before any search, a guest sees the initial layout with the hot keywords and the
        // empty-history hint.
        assertTrue(s.findViewById(R.id.init_layout).isShown());
        assertTrue(s.findViewById(R.id.hot_layout).isShown());
        assertTrue(s.findViewById(R.id.empty_history).isShown());
        assertEquals(Arrays.asList("龙井", "普洱", "紫砂壶", "大红袍", "红茶"), column(s.findViewById(R.id.hot_history), R.id.name));

        // An empty keyword still searches and fills the first page with ten goods.
        search(s, "");
        assertFalse(s.findViewById(R.id.init_layout).isShown());
        assertTrue(s.findViewById(R.id.search_list).isShown());
        RecyclerView grid = s.findViewById(R.id.search_list);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Scrolling to the end loads a further page; the count staying at ten with the more view
        // shown means no goods were added.
        scrollToEnd(s.findViewById(R.id.scrollerView));
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, s.findViewById(R.id.more).getVisibility());
        assertEquals(10, grid.getAdapter().getItemCount());

        // A new search after that scroll starts again at page 0, so the grid holds just the one
        // match instead of appending it.
        search(s, "龙井");
        assertEquals(Collections.singletonList("西湖龙井 明前特级"), results(s));
        tap(row(grid, 0));
        // Tapping the row asks for the goods screen, with that goods' id passed as the string
        // extra goodsId.
        assertEquals("1", asked(s, GoodsDetailActivity.class).getStringExtra("goodsId"));

        search(s, "咖啡");
        // A keyword with no match shows the empty layout and leaves the grid with no rows.
        assertTrue(s.findViewById(R.id.empty_layout).isShown());
        assertEquals(Collections.emptyList(), results(s));
    }

    /** The buyer's history, a hot keyword searched and recorded, the history cleared on the server. */
    @Test
    public void historyRecordedAndCleared() {
        // The buyer starts with one history entry, so the clear button is enabled.
        login(BUYER);
        HomeFragment home = home();
        SearchActivity s = open(home);
        RecyclerView history = s.findViewById(R.id.search_history);
        waitUntil(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("龙井"), column(history, R.id.text));
        assertTrue(s.findViewById(R.id.clear_history).isEnabled());

        bar(s.getSupportFragmentManager(), 2).clearFocus(); // a chip searches with no view holding focus
        assertNull(s.getCurrentFocus());
        // Tapping the second hot chip searches with that keyword directly, without the box or the
        // search button, so only the loading view signals the reply.
        tap(row(s.findViewById(R.id.hot_history), 1));
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(Collections.singletonList("云南普洱 七子饼"), results(s));
        search(s, "紫砂");
        assertEquals(Collections.singletonList("紫砂西施壶"), results(s));
        back(s); // coming back redraws the history the server now holds
        // Newest first: the chip search and the typed search are both recorded ahead of the older
        // entry, three in all.
        waitUntil(() -> history.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("紫砂", "普洱", "龙井"), column(history, R.id.text));

        // A second screen opened from the same home tab lists the same three entries, so the
        // history outlives the screen that recorded it.
        SearchActivity again = open(home);
        RecyclerView history2 = again.findViewById(R.id.search_history);
        waitUntil(() -> history2.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("紫砂", "普洱", "龙井"), column(history2, R.id.text));
        // Clearing empties the list at once, before the reply's toast, and the button is disabled
        // after it.
        again.findViewById(R.id.clear_history).performClick();
        assertTrue(again.findViewById(R.id.empty_history).isShown());
        waitForToast("删除成功");
        assertFalse(again.findViewById(R.id.clear_history).isEnabled());

        // A third screen confirms that the server returns no history any more.
        SearchActivity third = open(home);
        waitUntil(() -> third.findViewById(R.id.empty_history).isShown());
        assertEquals(0, ((RecyclerView) third.findViewById(R.id.search_history)).getAdapter().getItemCount());
    }
}
