/*
 * Tests the tea house list reached from the home tab's shortcut grid: ordering by the position the
 * map SDK reports, keyword search, paging, refresh, and the detail, dial and locate screens. A
 * test may set the position through the bdmap system properties, which are cleared after each
 * test. open waits on Volley's request set and on the list together, so each test starts from a
 * fully loaded first page whose first name the caller names.
 */
package com.calravel.chaguli.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.volley.Request;
import com.calravel.chaguli.R;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.mvp.api.VolleyBuilder;
import com.calravel.chaguli.ui.activity.home.StoreDetailActivity;
import com.calravel.chaguli.ui.activity.home.StoreLocateActivity;
import com.calravel.chaguli.ui.activity.home.TeaStoreActivity;
import com.calravel.chaguli.ui.fragment.HomeFragment;
import com.calravel.softstaolibrary.library.widget.CustomGridView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeaHouseTest extends HomeScreens {

    /**
     * Clears the coordinates after each test so they cannot carry into the next one.
     */
    @After
    public void clearPosition() {
        System.clearProperty("bdmap.latitude");
        System.clearProperty("bdmap.longitude");
    }

    /** The tea houses shortcut of the home tab, its list loaded after the location fix and every reply in. */
    private static TeaStoreActivity open(String first) {
        HomeFragment home = home();
        ((CustomGridView) home.getView().findViewById(R.id.category_view)).performItemClick(null, 6, 6);
        // Position 6 of the category grid opens the tea house list.
        TeaStoreActivity t = next(home.getActivity(), TeaStoreActivity.class);
        RecyclerView list = t.findViewById(R.id.list);
        // Reads by reflection the set of requests the static Volley queue in VolleyBuilder still
        // holds.
        Set<Request<?>> requests = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(VolleyBuilder.class, "queue"), "mCurrentRequests");
        waitUntil(() -> {
            synchronized (requests) { // an earlier test's cancelled ones may stay in the set
                // While any request is still live, a reply may yet replace the list, so the list
                // is not checked yet.
                if (!requests.stream().allMatch(Request::isCanceled)) return false;
            }
            // A stored latitude shows the location was handled; sixteen rows and the expected
            // first name show that the first page arrived in the order the caller expects.
            return SharePreferenceManager.getInstance().getLatitude() != null
                    && list.getAdapter().getItemCount() == 16 && names(t).get(0).equals(first);
        });
        return t;
    }

    private static List<String> names(TeaStoreActivity t) {
        return column(t.findViewById(R.id.list), R.id.store_name);
    }

    private static void search(TeaStoreActivity t, String keyword) {
        EditText box = t.findViewById(R.id.search_v);
        box.setText(keyword);
        // Sending the IME search action runs the search as the keyboard's search key would; the
        // list then updates asynchronously, so callers wait on it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Nearest first from the BDMap fix, which is kept; a keyword narrows the list and keeps the order. */
    @Test
    public void teaHousesNearMeByKeyword() {
        // With these coordinates set, 松风茶馆 comes first; without them the list starts with 竹里茶楼, as
        // the other tests expect.
        System.setProperty("bdmap.latitude", "39.90");
        System.setProperty("bdmap.longitude", "116.40");
        TeaStoreActivity t = open("松风茶馆");
        // The latitude kept in shared preferences reads 39.9, not the 39.90 that was given.
        assertEquals("39.9", SharePreferenceManager.getInstance().getLatitude());
        search(t, "茶馆");
        // The keyword keeps the two matching houses in the same nearest-first order.
        waitUntil(() -> names(t).equals(Arrays.asList("松风茶馆", "西湖茶馆")));
        tap(row(t.findViewById(R.id.list), 1));
        // Row 1 is 西湖茶馆, whose store id is 1.
        assertEquals("1", asked(t, StoreDetailActivity.class).getStringExtra("storeId"));
    }

    /** A later page appends, a refresh replaces with page 0, a keyword matching none shows the empty layout. */
    @Test
    public void pagesAppendAndRefreshReplaces() {
        TeaStoreActivity t = open("竹里茶楼");
        RecyclerView list = t.findViewById(R.id.list);
        // onLoad fetches the next page and appends it, so 16 rows become 17 with the new house
        // last.
        t.onLoad();
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        assertEquals("天山茶社17", names(t).get(16));
        // Refresh reloads page 0 and replaces the list: the count goes back to 16 rather than
        // growing.
        t.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        search(t, "咖啡");
        // A keyword with no match shows the empty layout and empties the adapter.
        waitUntil(() -> t.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A tea house's detail from the list, dialing it, and its location screen. */
    @Test
    public void teaHouseDetailDialAndLocate() {
        TeaStoreActivity t = open("竹里茶楼");
        // The row is found by name because its place in the list depends on the position.
        tap(row(t.findViewById(R.id.list), names(t).indexOf("西湖茶馆")));
        StoreDetailActivity d = next(t, StoreDetailActivity.class);
        View v = d.getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.store_name).equals("西湖茶馆"));
        assertEquals("0571-87000001", text(v, R.id.mobile));
        assertEquals("浙江省杭州市西湖区北山街32号", text(v, R.id.address));
        // The description is loaded as HTML data, and the assertion requires that no inline color
        // style reaches the WebView.
        String memo = shadowOf((WebView) d.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data;
        assertTrue(memo.contains("湖畔品茗"));
        assertFalse(memo.contains("style=\"color"));

        // The phone button starts an ACTION_DIAL intent with a tel: URI of the shown number.
        d.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-87000001", dial.getDataString());

        // Runs the pending main-looper work before the next click.
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.locate).performClick();
        // The locate screen receives the same name and address that the detail screen shows.
        StoreLocateActivity l = next(d, StoreLocateActivity.class);
        assertEquals("西湖茶馆", text(l.getWindow().getDecorView(), R.id.store_name));
        assertEquals("浙江省杭州市西湖区北山街32号", text(l.getWindow().getDecorView(), R.id.address));
    }
}
