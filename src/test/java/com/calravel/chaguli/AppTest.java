package com.calravel.chaguli;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.RequestQueue;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.mvp.api.VolleyBuilder;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.softstaolibrary.library.widget.TitleBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    /**
     * Replies still on their way belong to this test's screens: they are dropped, not handed to the next test. The screens
     * go through the rest of their life, so what they started (a countdown timer) stops with them.
     */
    @After
    public void stopServer() {
        for (ActivityController<?> c : started.values()) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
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

    /** Waits for this toast, naming the last one shown if it never comes. */
    protected static void waitForToast(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset(); // so that the same text from a later step waits for its own toast
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but last was " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Seed users (stubs/server/resources/seed.json): a buyer, and a seller who owns an approved shop. */
    protected static final String BUYER = "13800000001", SELLER = "13800000002", PASSWORD = "123456";

    /** Logs in through the login screen, as a user does, and waits until the user is kept. */
    protected static void login(String mobile) {
        LoginActivity screen = launch(LoginActivity.class);
        type(screen, R.id.mobile, mobile);
        type(screen, R.id.password, PASSWORD);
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
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return launch(type, asked(from, type));
    }

    /** The next activity the app asked for, checked to be of the type, not started. */
    protected static Intent asked(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Taps the view with this id and starts the activity the tap asks for. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        tap(from, id);
        return next(from, type);
    }

    /**
     * Taps a view; the looper runs before (ButterKnife drops taps until its posted re-enable has run) and after it, as time
     * passes between a user's taps.
     */
    protected static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the view under root showing this text (tabs, dialog buttons and title bar texts carry no ids). */
    protected static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view showing " + text);
        tap(v);
    }

    /** The first shown view under root whose text is this one (or, while it is empty, whose hint is). */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && (text.equals(((TextView) root).getText().toString())
                || ((TextView) root).length() == 0 && text.equals(String.valueOf(((TextView) root).getHint())))) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    protected static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(decor(a), id);
    }

    /** The title bar's bar row: 0 left icon, 1 title, 2 search box, 3 right icon, 4 right text. */
    protected static View bar(FragmentManager fm, int child) {
        for (Fragment f : fm.getFragments())
            if (f instanceof TitleBar) return ((ViewGroup) ((ViewGroup) ((TitleBar) f).getMainView()).getChildAt(0)).getChildAt(child);
        throw new AssertionError("no title bar");
    }

    protected static String title(AppCompatActivity a) {
        return ((TextView) bar(a.getSupportFragmentManager(), 1)).getText().toString();
    }

    /** Waits until the list of this id holds count rows. */
    protected static RecyclerView list(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The list laid out again, tall enough that every row is bound. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, Math.max(8000, list.getMeasuredHeight()));
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view id across the rows of a list. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    /** The page scrolled to its end, as a finger pushes it up. */
    protected static void scrollToEnd(ScrollView page) {
        page.scrollTo(0, page.getChildAt(0).getHeight());
    }

    private static final String SERVER = "http://api.shop.example/api.php?";

    /** Logs in over HTTP as another device of this user would, then calls `query` (with an optional form); answers the envelope's data. */
    protected static JsonElement api(String mobile, String query, String form) {
        String cookie = call(SERVER + "app=member&act=login", "mobile=" + mobile + "&password=" + PASSWORD, null)[1];
        JsonObject env = JsonParser.parseString(call(SERVER + query, form, cookie)[0]).getAsJsonObject();
        if (env.get("error").getAsInt() != 0) throw new AssertionError(env.get("msg").getAsString());
        return env.get("data");
    }

    private static String[] call(String url, String form, String cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                for (int n; (n = in.read()) >= 0; ) b.write(n);
            }
            String set = c.getHeaderField("Set-Cookie");
            return new String[]{b.toString("UTF-8"), set == null ? null : set.split(";")[0]};
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
