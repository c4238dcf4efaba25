package com.calravel.chaguli;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.RequestQueue;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.mvp.api.VolleyBuilder;
import com.calravel.chaguli.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in for each test, with fresh state, and runs the app's main looper while replies come in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.WindowFocus.class)
public abstract class AppTest {
    protected StubServer server;

    /** An activity's current focus is its window's, as on Android (Robolectric's own answers only what a test set). */
    @Implements(Activity.class)
    public static class WindowFocus extends ShadowActivity {
        @Implementation
        @Override
        protected View getCurrentFocus() {
            return realActivity.getWindow().getCurrentFocus();
        }
    }

    /**
     * ButterKnife turns clicks back on in a post that an ended test may have left unrun. Screens open in touch mode,
     * as on a phone used by touch: no view gets focus the app doesn't give. The app's stores are kept for the app's
     * life; each test has a new application, so they are made again from its (empty) preferences.
     */
    @Before
    public void startServer() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SharePreferenceManager.class, "instance", null);
        server = StubServer.start();
    }

    /** Replies still on their way belong to this test's screens: they are dropped, not handed to the next test. */
    @After
    public void stopServer() {
        RequestQueue queue = ReflectionHelpers.getStaticField(VolleyBuilder.class, "queue");
        if (queue != null) queue.cancelAll(request -> true);
        server.stop();
        started.clear();
    }

    /** Idles the main looper until the condition holds; replies arrive from Volley's threads. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Seed users (stubs/server/resources/seed.json): a buyer, and a seller who owns an approved shop. */
    protected static final String BUYER = "13800000001", SELLER = "13800000002", PASSWORD = "123456";

    /** Logs in through the login screen, as a user does, and waits until the user is kept. */
    protected static void login(String mobile) {
        LoginActivity screen = launch(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password)).setText(PASSWORD);
        screen.findViewById(R.id.login_btn).performClick();
        waitUntil(screen::isFinishing);
        if (UserManager.getInstance().getUser() == null) throw new AssertionError("not logged in");
    }

    private static final Map<Activity, ActivityController<?>> started = new HashMap<>();

    /** Starts an activity as Android would, through create, start, resume and the first layout. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.put(c.get(), c);
        return c.get();
    }

    /** The user comes back to a started screen from one opened over it: it stops, then starts and resumes again. */
    protected static void back(Activity a) {
        started.get(a).pause().stop().restart().start().resume();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app asked Android to start, started for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return launch(type, intent);
    }
}
