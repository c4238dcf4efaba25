/*
 * Launches the main screen, finds the home fragment among the fragment manager's fragments, and
 * waits until its goods grid has rows, so each home test starts from a loaded page. If several
 * home fragments are found, the last one is kept.
 */
package com.calravel.chaguli.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.fragment.HomeFragment;

/** The home tab as the app starts it. */
abstract class HomeScreens extends AppTest {

    static HomeFragment home() {
        MainActivity main = launch(MainActivity.class);
        HomeFragment f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof HomeFragment) f = (HomeFragment) x;
        RecyclerView goods = f.getView().findViewById(R.id.goods_view);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        return f;
    }
}
