/*
 * Base for the Me tests: meTab logs the given mobile in, launches MainActivity with tab index "4"
 * and keeps it in main. The no-argument form uses the buyer and "35.00".
 */
package com.calravel.chaguli.me;

import android.content.Intent;
import android.widget.TextView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Starts the app on the Me tab with a user logged in. */
abstract class MeAppTest extends AppTest {
    MainActivity main;

    MainActivity meTab() {
        return meTab(BUYER, "35.00");
    }

    MainActivity meTab(String mobile, String commission) {
        login(mobile);
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4"));
        TextView shown = main.findViewById(R.id.commission);
        // Waiting for the commission text to equal the expected amount ensures this user's member
        // data has loaded before a subclass checks anything.
        waitUntil(() -> commission.equals(shown.getText().toString()));
        return main;
    }
}
