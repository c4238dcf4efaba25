package com.calravel.chaguli.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the cart and order tests. */
abstract class OrderTestBase extends AppTest {

    static MainActivity mainAt(String index) {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index));
    }

    /** The view of the main screen's tab fragment of this type. */
    static View tab(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The goods row of the cart's card of shop s, bound fresh. */
    static View goodsRow(View cartTab, int s) {
        return row(row(cartTab.findViewById(R.id.cart_list), s).findViewById(R.id.cart_goods), 0);
    }

    /** Waits until the app asks to start an activity; a timeout names the last toast. */
    static void started(android.app.Activity from) {
        try {
            waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing started; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The buyer's order as the server now holds it. */
    static JsonObject order(String id) {
        return api(BUYER, "app=member&act=order_detail&id=" + id, null).getAsJsonObject();
    }
}
