package com.calravel.chaguli.goods;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.category.CommentListActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.ShopDetailActivity;
import com.itheima.wheelpicker.WheelPicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static com.calravel.chaguli.goods.GoodsDetailTest.detail;
import static com.calravel.chaguli.goods.GoodsDetailTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 share and QR code, J19 comments, J20 a shop's page with its category wheel. */
public class ShareCommentShopTest extends GoodsScreens {

    @Test
    public void shareReportsSuccessAndQrCodeSavesOnLongPress() {
        login(BUYER);
        GoodsDetailActivity d = detail("1");
        bar(d, 3).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        ArrayList<View> found = new ArrayList<>();
        share.getWindow().getDecorView().findViewsWithText(found, "微信好友", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        waitForToast("分享成功");
        d.findViewById(R.id.qrcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        waitUntil(() -> qr.findViewById(R.id.code_im) != null && ((ImageView) qr.findViewById(R.id.code_im)).getDrawable() != null);
        ImageView code = qr.findViewById(R.id.code_im);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
        code.performLongClick();
        assertTrue(!qr.isShowing());
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至".length())).length() > 0);
    }

    @Test
    public void commentsListedFromGoodsDetail() {
        GoodsDetailActivity d = detail("3");
        assertEquals("(1)", GoodsDetailTest.text(d, R.id.comment_num));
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
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("云山茶厂", title(s));
        assertEquals("6", text(s.getWindow().getDecorView(), R.id.all_goods_num));
        assertEquals(R.mipmap.shop_item_1_red, icon(s.findViewById(R.id.shop_verify)));
        assertEquals(R.mipmap.shop_item_5_gray, icon(s.findViewById(R.id.expert_verify)));
        RecyclerView goods = s.findViewById(R.id.goods_view);
        assertEquals(6, goods.getAdapter().getItemCount());
        s.findViewById(R.id.category).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelPicker wheel = popup.getContentView().findViewById(R.id.dialog_msg);
        wheel.measure(0, 0);
        wheel.layout(0, 0, 600, wheel.getMeasuredHeight());
        float below = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, below, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, below, 0));
        assertEquals(1, wheel.getCurrentItemPosition());
        popup.getContentView().findViewById(R.id.submit).performClick();
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("金骏眉", "正山小种"), column(goods, R.id.goods_name));
        bar(s, 3).performClick();
        waitUntil(() -> icon((ImageView) bar(s, 3)) == R.mipmap.shop_fav);
        ShopDetailActivity again = launch(ShopDetailActivity.class, s.getIntent());
        waitUntil(() -> again.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(R.mipmap.shop_fav, icon((ImageView) bar(again, 3)));
    }
}
