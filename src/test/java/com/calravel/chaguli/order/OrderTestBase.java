package com.calravel.chaguli.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.ui.activity.MainActivity;

import android.content.Intent;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the cart and order tests. */
abstract class OrderTestBase extends AppTest {

    static MainActivity mainAt(String index) {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index));
    }

    /** The view of the main screen's tab fragment of this type. */
    static View tab(MainActivity main, Class<?> type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the app asks to start an activity; a timeout names the last toast. */
    static void started(android.app.Activity from) {
        try {
            waitUntil(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing started; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** A tap; then the main looper runs, as between a user's taps (ButterKnife takes one click a frame). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers yes in the dialog shown last. */
    static void yes() {
        click(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    static View decor(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Lays the window out again so lists bind the rows that arrived. */
    static void layout(View any) {
        View root = any.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** The bound rows of a list, laid out first. */
    static List<View> rows(RecyclerView list) {
        layout(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Every TextView below the view whose text is this one. */
    static View withText(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The server's data for a request made with the app's session, as the server now holds it. */
    static JsonObject api(String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/api.php?" + query).openConnection();
            c.setRequestProperty("Cookie", SharePreferenceManager.getInstance().getCookie());
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject order(String id) {
        return api("app=member&act=order_detail&id=" + id).getAsJsonObject("data");
    }
}
