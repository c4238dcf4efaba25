/*
 * Drives the home tab's scan screen by clicking the scan icon and handing decoded text straight to
 * the screen's success callback. It then checks which screen starts. A shop code, a goods code and
 * an article code each open their own loaded screen and finish the scan screen. An unrelated URL,
 * or one laid out differently from those three, keeps the screen open and raises the error toast.
 */
package com.calravel.chaguli.home;

import android.support.v7.widget.RecyclerView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.ShopDetailActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.home.ScanActivity;
import com.calravel.chaguli.ui.fragment.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScanTest extends HomeScreens {

    /** The scan icon of the home tab; the camera hands its decoded text to the screen's delegate. */
    private static ScanActivity scan(HomeFragment home, String decoded) {
        // Index 0 of the home fragment's bar is the scan icon, and clicking it must start
        // ScanActivity from the home activity.
        bar(home.getChildFragmentManager(), 0).performClick();
        ScanActivity s = next(home.getActivity(), ScanActivity.class);
        // Calling the success callback directly skips the camera, so the test chooses exactly
        // which text the screen parses.
        s.onScanQRCodeSuccess(decoded);
        return s;
    }

    /** Shop, goods and article codes open their screens, loaded; any other code is refused. */
    @Test
    public void scannedCodesOpenTheirScreens() {
        HomeFragment home = home();
        ScanActivity s = scan(home, "http://teashop.example/wap.php?app=shop&act=detail&shop_id=2&reseller=");
        // An accepted code finishes the scan screen, so each following code goes through a new
        // scan started from home.
        assertTrue(s.isFinishing());
        ShopDetailActivity shop = next(s, ShopDetailActivity.class);
        RecyclerView shopGoods = shop.findViewById(R.id.goods_view);
        // The shop screen fills its goods list asynchronously; four goods for shop 2 shows the id
        // from the code reached the request.
        waitUntil(() -> shopGoods.getAdapter().getItemCount() == 4);

        s = scan(home, "http://teashop.example/wap.php?app=goods&act=detail&goods_id=3&reseller=1");
        GoodsDetailActivity goods = next(s, GoodsDetailActivity.class);
        waitUntil(() -> text(goods, R.id.goods_name).equals("正山小种"));

        s = scan(home, "http://shop.example/wap.php?app=article&act=detail&id=2&reseller=");
        FoundDetailActivity article = next(s, FoundDetailActivity.class);
        waitUntil(() -> text(article, R.id.name).equals("如何冲泡正山小种"));

        // An unrelated URL leaves the prompt text unchanged and raises the error toast.
        s = scan(home, "http://example.org/hello");
        assertEquals("扫描产品二维码", text(s, R.id.tips));
        waitForToast("二维码错误");
        assertFalse(s.isFinishing());
        // Goods, shop and article codes laid out otherwise are wrong codes too.
        for (String code : new String[]{"http://example.org/?goods_id=3", "http://example.org/wap.php?app=shop&act=detail&shop_id=2",
                "http://example.org/wap.php?app=article&act=detail&id&reseller="}) {
            // The refused screen is still open, so it is reused; each code differs from an
            // accepted one in its path, its parameters or an id with no value.
            s.onScanQRCodeSuccess(code);
            waitForToast("二维码错误");
            assertFalse(s.isFinishing());
        }
    }
}
