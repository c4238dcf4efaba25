/*
 * Drives a cold start: the launcher activity is started, then the main looper's clock is advanced
 * in half-second steps until the launcher asks for the main screen. That screen is started for
 * real, and the test waits for the home goods list to fill from the server's reply. It checks that
 * the launcher finishes and the cart tab label stays on one line, then draws the whole window into
 * a PNG under target.
 */
package com.calravel.chaguli;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calravel.chaguli.ui.activity.LaunchActivity;
import com.calravel.chaguli.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher, then the main screen with the home tab's goods and whole tab names; saves target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensHomeWithSeedGoods() throws Exception {
        LaunchActivity launch = launch(LaunchActivity.class);
        waitUntil(() -> {
            // idleFor moves the looper's clock forward 500 ms per pass so delayed posts come due;
            // waitUntil's own idling runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(launch).peekNextStartedActivity() != null;
        });
        // next checks that the requested intent names MainActivity and then runs that screen
        // through its full setup.
        MainActivity main = next(launch, MainActivity.class);
        RecyclerView goods = main.findViewById(R.id.goods_view);
        // The adapter may be unset or empty until the reply reaches the main looper, so both count
        // as not ready yet.
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertTrue(launch.isFinishing());
        // A count of one means the tab name was not wrapped onto a second line.
        assertEquals(1, ((TextView) main.findViewById(R.id.cart_radio)).getLineCount());

        View screen = main.getWindow().getDecorView();
        // The decor view's size comes from the first layout that launch ran; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist; PNG is lossless, so the
        // quality argument has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
