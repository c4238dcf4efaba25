package com.calravel.chaguli.order;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.me.OrderDetailActivity;
import com.calravel.chaguli.ui.activity.me.OrderListActivity;
import com.calravel.chaguli.ui.activity.me.RefundActivity;
import com.calravel.chaguli.ui.activity.me.SendCommentActivity;
import com.calravel.chaguli.ui.activity.me.ShippingDetailActivity;
import com.calravel.chaguli.ui.fragment.MeFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends OrderTestBase {

    @After
    public void noGallery() {
        // Without clearing it, later tests would keep picking pictures from a temp folder of this
        // run instead of the app's own folders.
        System.clearProperty("galleryfinal.dir");
    }

    /** My orders from the Me tab's entry (order1..order4), on the tab it opens; returns that tab's list. */
    private static OrderListActivity orders(int entry) {
        login(BUYER);
        MainActivity main = mainAt("4");
        // Maps entry 0..3 to the four order views; any other entry throws an index error before
        // anything is tapped.
        tap(tab(main, MeFragment.class).findViewById(new int[]{R.id.order1, R.id.order2, R.id.order3, R.id.order4}[entry]));
        return next(main, OrderListActivity.class);
    }

    private static RecyclerView list(OrderListActivity screen, int tab, int count) {
        // Reads the screen's per-tab fragment list directly; tab indexes the same list that
        // onRefresh is called on below.
        RecyclerView list = screen.fragments.get(tab).getView().findViewById(R.id.list);
        // Waits for an exact count, so it also serves to wait until a row is gone, as with count 0
        // after a receipt is confirmed.
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** An unshipped order in its tab; 我要退款 asks a refund with a reason, the server keeps it pending. */
    @Test
    public void refundUnshippedOrder() {
        OrderListActivity screen = orders(1);
        View row = row(list(screen, 1, 1), 0);
        assertEquals("订单编号：20240410090000", text(row, R.id.order_sn_view));
        assertEquals("未发货", text(row, R.id.status_view));
        assertEquals("我要退款", text(row, R.id.btn1));
        tap(row.findViewById(R.id.btn1));
        RefundActivity refund = next(screen, RefundActivity.class);
        // The refund form opens filled with 256.00, the same price the server later stores in the
        // refund.
        assertEquals("256.00", text(refund, R.id.edit_money));
        tap(refund, R.id.tijiao_btn);
        // Submitting without a reason only toasts; nothing reaches the server.
        waitForToast("请选择退款原因");
        tap(refund, R.id.reason);
        // Accepting the reason dialog as it opens picks 物流太慢了 (shipping too slow), as the server
        // check below shows.
        confirm();
        tap(refund, R.id.tijiao_btn);
        waitForToast("退款申请已提交，请耐心等待商家处理");
        JsonObject o = order("2");
        // A pending refund is marked by ask_refund_time no longer reading "0".
        assertNotEquals("0", o.get("ask_refund_time").getAsString());
        assertEquals("物流太慢了", o.getAsJsonObject("refund").get("reason").getAsString());
        assertEquals("256.00", o.getAsJsonObject("refund").get("price").getAsString());
        // The list does not reload on its own after the refund, so the tab is refreshed before its
        // rebound row shows (退货退款中) and hides btn1.
        screen.fragments.get(1).onRefresh();
        waitUntil(() -> "(退货退款中)".equals(text(row(list(screen, 1, 1), 0), R.id.status_view1)));
        assertEquals(View.GONE, row(list(screen, 1, 1), 0).findViewById(R.id.btn1).getVisibility());
    }

    /** Confirm receipt moves a shipped order to done; buying it again fills the cart and shows it. */
    @Test
    public void confirmReceiptAndBuyAgain() {
        OrderListActivity screen = orders(2);
        View row = row(list(screen, 2, 1), 0);
        assertEquals("已发货", text(row, R.id.status_view));
        tap(row.findViewById(R.id.btn1));
        // btn1 on a shipped row confirms receipt; confirm() accepts the prompt, and the server
        // then holds status "3" for order 1.
        confirm();
        waitForToast("确认收货成功");
        assertEquals("3", order("1").get("status").getAsString());
        list(screen, 2, 0);
        // Refreshing the finished tab shows the received order among three rows; its first row
        // offers 再次购买 (buy again).
        screen.fragments.get(3).onRefresh();
        View done = row(list(screen, 3, 3), 0);
        assertEquals("再次购买", text(done, R.id.btn1));
        tap(done.findViewById(R.id.btn1));
        started(screen);
        // Buying again opens the main screen at index "3", the cart tab that checkout also uses,
        // and the server cart then holds two entries.
        assertEquals("3", org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("index"));
        waitUntil(() -> api(BUYER, "app=cart&act=index", null).getAsJsonObject().getAsJsonArray("cart").size() == 2);
    }

    /** A shipped order's detail: delay receipt once, and its shipment's traces; an unshipped one reminds the seller. */
    @Test
    public void detailDelayTrackAndRemind() {
        OrderListActivity screen = orders(2);
        tap(row(list(screen, 2, 1), 0));
        OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
        waitUntil(() -> "待收货".equals(text(detail, R.id.order_status)));
        assertEquals("延长收货", text(detail, R.id.btn2));
        tap(detail, R.id.btn2);
        waitForToast("已延长收货时间");
        tap(detail, R.id.btn2);
        // A second delay is refused with 已延长过收货时间 (receipt already extended), so the delay works
        // once per order.
        waitForToast("已延长过收货时间");
        tapText(decor(detail), "物流");
        ShippingDetailActivity track = next(detail, ShippingDetailActivity.class);
        assertEquals("物流公司：顺丰速运", text(track, R.id.shipping_company));
        RecyclerView traces = track.findViewById(R.id.list_item);
        // Traces load asynchronously, so the shipment's four entries are awaited rather than read
        // at once.
        waitUntil(() -> traces.getAdapter().getItemCount() == 4);

        screen.fragments.get(1).onRefresh();
        tap(row(list(screen, 1, 1), 0));
        OrderDetailActivity unshipped = next(screen, OrderDetailActivity.class);
        waitUntil(() -> "待发货".equals(text(unshipped, R.id.order_status)));
        assertEquals("提醒发货", text(unshipped, R.id.btn1));
        tap(unshipped, R.id.btn1);
        waitForToast("已提醒卖家发货");
    }

    /** A received order's goods are reviewed once; the order then counts as reviewed. */
    @Test
    public void reviewReceivedGoods() {
        OrderListActivity screen = orders(3);
        RecyclerView list = list(screen, 3, 2);
        // Row order in the finished tab is not relied on: the row whose order number ends in
        // 20240301080000 is picked, whichever position it holds.
        tap(row(list, text(row(list, 0), R.id.order_sn_view).endsWith("20240301080000") ? 0 : 1));
        OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
        waitUntil(() -> "已完成".equals(text(detail, R.id.order_status)));
        RecyclerView goods = detail.findViewById(R.id.list_view);
        View pingjia = row(goods, 0).findViewById(R.id.pingjia);
        assertEquals(View.VISIBLE, pingjia.getVisibility());
        tap(pingjia);
        SendCommentActivity comment = next(detail, SendCommentActivity.class);
        tap(comment, R.id.comment_btn);
        // An empty review is refused with a toast before anything is sent.
        waitForToast("简要说几句评价吧");
        type(comment, R.id.content, "杯子很白，手感好");
        tap(comment, R.id.comment_btn);
        waitForToast("发表成功");
        assertTrue(comment.isFinishing());
        // After the review, the server moves order 3 to status "4".
        assertEquals("4", order("3").get("status").getAsString());
    }

    /** A return needs proof photos, uploaded before it is sent; photos picked again replace the earlier ones. */
    @Test
    public void returnNeedsPhotos() throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(dir, "proof.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("galleryfinal.dir", dir.getPath());
        OrderListActivity screen = orders(2);
        tap(row(list(screen, 2, 1), 0));
        OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
        waitUntil(() -> "申请退货".equals(text(detail, R.id.btn3)));
        tap(detail, R.id.btn3);
        RefundActivity refund = next(detail, RefundActivity.class);
        tap(refund, R.id.reason);
        confirm();
        tap(refund, R.id.tijiao_btn);
        // A return without proof pictures is refused with 请上传凭证图片 (please upload proof pictures).
        waitForToast("请上传凭证图片");
        // A second file makes the next pick return two pictures, sorted by name.
        Files.write(new File(dir, "more.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // performClick is used instead of tap so that the queued main-looper tasks can be run one
        // at a time below.
        refund.findViewById(R.id.photo_layout).performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.runOneTask(); // taps enabled again
        main.runOneTask(); // the gallery hands back the two pictures: their uploads are on their way
        refund.findViewById(R.id.tijiao_btn).performClick();
        // While uploads are pending, submitting toasts 图片上传中，请稍候 (uploading, please wait) at once,
        // so the latest toast is read without waiting.
        assertEquals("图片上传中，请稍候", ShadowToast.getTextOfLatestToast());
        // uploading is private, so it is read by reflection; zero means both uploads have
        // finished.
        waitUntil(() -> (int) ReflectionHelpers.getField(refund, "uploading") == 0);
        new File(dir, "more.png").delete();
        // With more.png deleted, this pick returns only proof.png.
        tap(refund, R.id.photo_layout); // picked again: one picture, in place of the two
        waitUntil(() -> (int) ReflectionHelpers.getField(refund, "uploading") == 0);
        tap(refund, R.id.tijiao_btn);
        waitForToast("退货申请已提交，请耐心等待商家处理");
        JsonObject r = order("1").getAsJsonObject("refund");
        assertEquals("2", r.get("type").getAsString());
        // The server keeps one picture, so the second pick replaced the first two.
        assertEquals(1, r.getAsJsonArray("pics").size());
    }
}
