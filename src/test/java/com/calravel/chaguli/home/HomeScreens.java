package com.calravel.chaguli.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.fragment.HomeFragment;
import com.calravel.softstaolibrary.library.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as the app starts it, and what the screens under it show. */
abstract class HomeScreens extends AppTest {

    static HomeFragment home() {
        MainActivity main = launch(MainActivity.class);
        HomeFragment f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof HomeFragment) f = (HomeFragment) x;
        RecyclerView goods = f.getView().findViewById(R.id.goods_view);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        return f;
    }

    /** The title bar's bar row: 0 left icon, 1 title, 2 search box, 3 right icon, 4 right text. */
    static View bar(FragmentManager fm, int child) {
        TitleBar t = null;
        for (Fragment x : fm.getFragments()) if (x instanceof TitleBar) t = (TitleBar) x;
        return ((ViewGroup) ((ViewGroup) t.getMainView()).getChildAt(0)).getChildAt(child);
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, Math.max(8000, list.getMeasuredHeight()));
        return list;
    }

    static void tap(RecyclerView list, int position) {
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of one view id across the rows of a list. */
    static List<String> column(RecyclerView list, int id) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        return out;
    }

    /** The next activity the app asked for, checked to be of the type, not started. */
    static Intent asked(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
