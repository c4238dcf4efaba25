package com.calravel.chaguli.factory;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.itheima.wheelpicker.WheelPicker;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the factory jobs: a gallery folder with one picture, the server as a user sees it, popups and wheels. */
public abstract class FactoryTestBase extends AppTest {
    static final String S = "http://api.shop.example/api.php?";
    private File gallery;

    @Before
    public void gallery() throws Exception {
        gallery = Files.createTempDirectory("gallery").toFile();
        try (OutputStream out = new java.io.FileOutputStream(new File(gallery, "a.png"))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("galleryfinal.dir", gallery.getPath());
    }

    @After
    public void noGallery() {
        System.clearProperty("galleryfinal.dir");
        new File(gallery, "a.png").delete();
        gallery.delete();
    }

    /** Logs in over HTTP as another device of this user would, then calls `query` (with an optional form); answers the envelope's data. */
    public static JsonElement api(String mobile, String query, String form) {
        String cookie = call(S + "app=member&act=login", "mobile=" + mobile + "&password=" + PASSWORD, null)[1];
        JsonObject env = JsonParser.parseString(call(S + query, form, cookie)[0]).getAsJsonObject();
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

    /** The buyer orders one goods of the seller's shop, paying from the balance or leaving it unpaid; answers the order id. */
    static String buyerOrder(boolean pay) {
        return api(BUYER, "app=cart&act=order", "goods=" + enc("[{\"goods_id\":\"2\",\"spec\":\"250g\",\"quantity\":1}]")
                + "&contactman=" + enc("张三") + "&mobile=13800000001&province=" + enc("浙江省") + "&city=" + enc("杭州市")
                + "&district=" + enc("西湖区") + "&address=" + enc("文三路100号") + "&pay_method=" + (pay ? "yue" : "wechat"))
                .getAsJsonObject().get("order_id").getAsString();
    }

    static JsonObject shopOrder(String id) {
        return api(SELLER, "app=shop_order&act=detail&id=" + id, null).getAsJsonObject();
    }

    public static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The seller's dashboard, reached from the Me tab as a user reaches it. */
    static FactoryActivity openFactory() {
        login(SELLER);
        MainActivity main = launch(MainActivity.class);
        View factory = main.findViewById(R.id.factory);
        waitUntil(() -> factory.getVisibility() == View.VISIBLE);
        factory.performClick();
        return next(main, FactoryActivity.class);
    }

    /** Taps a view; the looper runs first, as time passes between a user's taps (ButterKnife drops taps until then). */
    static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    static void tap(android.app.Activity a, int id) {
        tap(a.findViewById(id));
    }

    static <T extends android.app.Activity> T open(android.app.Activity from, int id, Class<T> type) {
        tap(from, id);
        return next(from, type);
    }

    static View latestPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    static View latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Clicks the first view under root showing exactly this text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view showing " + text);
        tap(v);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && (text.equals(((TextView) root).getText().toString())
                || ((TextView) root).length() == 0 && text.equals(String.valueOf(((TextView) root).getHint())))) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps the wheel `steps` rows below its middle, as a finger picks a row. */
    static void tapWheel(WheelPicker wheel, int steps) {
        float y = wheel.getHeight() / 2f + steps * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Lets the gallery callback and the upload reply arrive. */
    static void pickAndUpload(View overlay) {
        ShadowLooper.idleMainLooper();
        waitUntil(() -> overlay.getVisibility() == View.GONE);
    }

    /** Waits for this toast, naming the last one shown if it never comes. */
    static void toast(String text) {
        try {
            waitForToast(text);
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but last was " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
