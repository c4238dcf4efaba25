/*
 * Helpers for account tests that begin on the main screen's Me tab. openMe launches MainActivity
 * and taps the Me radio. me finds the MeFragment among the support fragments and returns its view.
 * tapMe taps a view inside that view, so a tab opened by openMe must come first.
 */
package com.calravel.chaguli.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.fragment.MeFragment;

/** The Me tab, where the account screens start. */
abstract class AccountTestBase extends AppTest {

    /** The main screen on its Me tab. */
    static MainActivity openMe() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.me_radio);
        return main;
    }

    static View me(Activity main) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MeFragment) return f.getView();
        throw new AssertionError("no Me tab");
    }

    static void tapMe(Activity main, int id) {
        tap(me(main).findViewById(id));
    }
}
