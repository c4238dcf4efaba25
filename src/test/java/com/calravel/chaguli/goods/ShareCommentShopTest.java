/*
 * Covers the goods detail's share dialog and QR code, its comment list, and the shop page reached
 * from it. Private fields are read or swapped with ReflectionHelpers: the share dialog's content
 * is inspected directly. For one long press, the app's thread pool executor is replaced so the job
 * it is handed is caught instead of run, and the original executor is then put back. The shop test
 * filters goods with the category wheel, toggles the shop favourite, and stops the server to check
 * the contact button before the shop has loaded.
 */
package com.calravel.chaguli.goods;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.category.CommentListActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.ShopDetailActivity;
import com.calravel.chaguli.utils.ThreadPool;
import com.calravel.softstaolibrary.library.model.ShareContent;
import com.itheima.wheelpicker.WheelPicker;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static com.calravel.chaguli.goods.GoodsDetailTest.detail;
import static com.calravel.chaguli.goods.GoodsDetailTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share and QR code, comments, a shop's page with its category wheel. */
public class ShareCommentShopTest extends GoodsScreens {

    /** The share dialog gets the goods and a link with the user's invite code; a long press hands the QR code of the user's link to be saved. */
    @Test
    public void shareContentAndQrCodeSavedOnLongPress() {
        login(BUYER);
        GoodsDetailActivity d = detail("1");
        // The item at index 3 of the detail's bottom bar opens the share dialog. Its shareContent
        // field is read directly to compare the title, image, description start and link.
        bar(d.getSupportFragmentManager(), 3).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        ShareContent content = ReflectionHelpers.getField(share, "shareContent");
        assertEquals("西湖龙井 明前特级", content.title);
        assertEquals("http://api.example/images/g1.png", content.imageUrl);
        assertTrue(content.content.startsWith("<p>产自西湖龙井村核心产区。</p>"));
        // The link carries the buyer's invite code as fqr, while sign, shop_id and reseller are
        // sent empty.
        assertEquals("http://teashop.example/wap.php?app=goods&act=detail&sign=&goods_id=1&shop_id=&reseller=&fqr=ZS1001", content.url);

        d.findViewById(R.id.qrcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // The QR image appears later, so the wait needs both the image view and its drawable.
        waitUntil(() -> qr.findViewById(R.id.code_im) != null && ((ImageView) qr.findViewById(R.id.code_im)).getDrawable() != null);
        ImageView code = qr.findViewById(R.id.code_im);
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Decoding the shown bitmap checks the encoded link itself. It is a shorter detail link
        // with reseller=1, not the share link above.
        assertEquals("http://teashop.example/wap.php?app=goods&act=detail&goods_id=1&reseller=1", QRCodeDecoder.syncDecodeQRCode(shown));
        List<Runnable> handed = new ArrayList<>(); // the app's thread pool, for the long press, keeps the jobs it is handed
        ExecutorService pool = ThreadPool.getInstance().getExecutorService();
        // The replacement executor only records each job, so the save never runs here. Restoring
        // the original executor right after the press keeps all later work on it.
        ReflectionHelpers.setField(ThreadPool.getInstance(), "executorService", new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void execute(Runnable job) {
                handed.add(job);
            }
        });
        code.performLongClick();
        ReflectionHelpers.setField(ThreadPool.getInstance(), "executorService", pool);
        // The long press also closes the QR dialog.
        assertTrue(!qr.isShowing());
        assertEquals(1, handed.size()); // the one save job the app made for the picture shown
    }

    @Test
    public void commentsListedFromGoodsDetail() {
        GoodsDetailActivity d = detail("3");
        // Goods 3 has one comment. The detail shows the count in brackets, and the list screen
        // shows that comment's author and text.
        assertEquals("(1)", text(d, R.id.comment_num));
        d.findViewById(R.id.comment).performClick();
        CommentListActivity c = next(d, CommentListActivity.class);
        RecyclerView rows = c.findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("茶友小张"), column(rows, R.id.name));
        assertEquals(Arrays.asList("松烟香很正，回购！"), column(rows, R.id.content));
    }

    @Test
    public void shopPageShowsBadgesGoodsAndFiltersByCategoryWheel() {
        login(BUYER);
        GoodsDetailActivity d = detail("1");
        d.findViewById(R.id.shop).performClick();
        ShopDetailActivity s = next(d, ShopDetailActivity.class);
        // Waits for the shop to load before checking the title, the goods count of 6 and the two
        // badge icons, one red and one gray.
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("云山茶厂", title(s));
        assertEquals("6", text(s, R.id.all_goods_num));
        assertEquals(R.mipmap.shop_item_1_red, icon(s.findViewById(R.id.shop_verify)));
        assertEquals(R.mipmap.shop_item_5_gray, icon(s.findViewById(R.id.expert_verify)));
        RecyclerView goods = s.findViewById(R.id.goods_view);
        assertEquals(6, goods.getAdapter().getItemCount());
        s.findViewById(R.id.category).performClick();
        View popup = latestPopup();
        WheelPicker wheel = popup.findViewById(R.id.dialog_msg);
        // The wheel in the popup has no size yet, so it is measured and laid out 600 pixels wide
        // before it is touched.
        wheel.measure(0, 0);
        wheel.layout(0, 0, 600, wheel.getMeasuredHeight());
        // A touch one fifth of the height below the middle, at 0.5H + 0.2H = 0.7H of a wheel H
        // tall, lands on the next row, so the wheel selects position 1.
        float below = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and place make a tap, not a drag, so the wheel picks the
        // touched row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, below, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, below, 0));
        assertEquals(1, wheel.getCurrentItemPosition());
        // Submitting filters the shop's goods by the chosen category, leaving two goods.
        popup.findViewById(R.id.submit).performClick();
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("金骏眉", "正山小种"), column(goods, R.id.goods_name));
        bar(s.getSupportFragmentManager(), 3).performClick();
        // Tapping bar item 3 favourites the shop. A fresh shop screen launched from the same
        // intent shows the favourited icon too, so the state is stored on the server.
        waitUntil(() -> icon((ImageView) bar(s.getSupportFragmentManager(), 3)) == R.mipmap.shop_fav);
        ShopDetailActivity again = launch(ShopDetailActivity.class, s.getIntent());
        waitUntil(() -> again.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(R.mipmap.shop_fav, icon((ImageView) bar(again.getSupportFragmentManager(), 3)));

        server.stop(); // the shop can't arrive: contact has nothing to dial
        ShopDetailActivity early = launch(ShopDetailActivity.class, s.getIntent());
        tap(early, R.id.contact);
        // No started activity shows the contact tap opened neither a dialer nor any other screen.
        assertNull(shadowOf(early).getNextStartedActivity());
    }
}
