package com.calravel.chaguli.factory;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryActivity;
import com.google.gson.JsonObject;
import com.itheima.wheelpicker.WheelPicker;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

/** Helpers for the factory tests: a gallery folder with one picture, the orders the server holds, the dashboard, wheels. */
public abstract class FactoryTestBase extends AppTest {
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

    /** The seller's dashboard, reached from the Me tab as a user reaches it. */
    static FactoryActivity openFactory() {
        login(SELLER);
        MainActivity main = launch(MainActivity.class);
        View factory = main.findViewById(R.id.factory);
        waitUntil(() -> factory.getVisibility() == View.VISIBLE);
        factory.performClick();
        return next(main, FactoryActivity.class);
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
}
