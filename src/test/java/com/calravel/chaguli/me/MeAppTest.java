package com.calravel.chaguli.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app on the Me tab with the buyer logged in; small helpers to tap what a user taps. */
abstract class MeAppTest extends AppTest {
    MainActivity main;

    MainActivity meTab() {
        return meTab(BUYER, "35.00");
    }

    MainActivity meTab(String mobile, String commission) {
        login(mobile);
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4"));
        TextView shown = main.findViewById(R.id.commission);
        waitUntil(() -> commission.equals(shown.getText().toString()));
        return main;
    }

    /** Taps a view once pending main-thread work (ButterKnife's click debounce) has run. */
    static void click(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        click(v);
    }

    static RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) {
        try {
            AppTest.waitForToast(text);
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but saw " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Presses the positive button of the latest AlertDialog. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
