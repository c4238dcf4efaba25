/*
 * Drives the shop's order screens: tabs by status in OrderManageActivity, order detail with a
 * price change, order search with paging and refresh, refund refusal and approval, and shipping
 * with a scanned number. tab() switches the pager and reads the list from the activity's fragments
 * field, waiting for rows; detail() opens a tab's first row and waits for loading to hide. Orders
 * are created with buyerOrder and read back with shopOrder, so each check compares the screen with
 * the stored order.
 */
package com.calravel.chaguli.factory;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.factory.GoodsShippingActivity;
import com.calravel.chaguli.ui.activity.factory.OrderManageActivity;
import com.calravel.chaguli.ui.activity.factory.SearchOrderActivity;
import com.calravel.chaguli.ui.activity.factory.ShopOrderDetailActivity;
import com.calravel.chaguli.ui.activity.home.ScanActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shop orders by status, search, detail and price change, refund audit, shipping with a scanned number. */
public class FactoryOrdersTest extends FactoryTestBase {

    private static RecyclerView tab(OrderManageActivity m, int index) {
        ((ViewPager) m.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Reads the list from the fragment at the same index as the pager page; that fragment's
        // view must exist by then.
        RecyclerView list = m.fragments.get(index).getView().findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static ShopOrderDetailActivity detail(OrderManageActivity m, int tab) {
        tap(row(tab(m, tab), 0));
        ShopOrderDetailActivity d = next(m, ShopOrderDetailActivity.class);
        // The detail is ready only once its loading view is gone.
        waitUntil(() -> d.findViewById(R.id.loading).getVisibility() == View.GONE);
        return d;
    }

    @Test
    public void shipAnOrderWithAScannedNumber() {
        OrderManageActivity m = open(openFactory(), R.id.order_manage, OrderManageActivity.class);
        View shipRow = row(tab(m, 1), 0);
        assertTrue(withText(shipRow, "订单编号：20240410090000") != null);
        tap(shipRow.findViewById(R.id.btn1));
        GoodsShippingActivity ship = next(m, GoodsShippingActivity.class);
        tap(ship, R.id.submit_btn);
        // Submitting before choosing a company is refused.
        waitForToast("请选择快递公司");
        // Reads the private Company array and waits until the companies have loaded, so confirming
        // the picker selects the first one.
        waitUntil(() -> ((String[]) ReflectionHelpers.getField(ship, "Company")).length > 0);
        tap(ship, R.id.shipping_name);
        tapText(latestPopup(), "确定");
        assertEquals("顺丰速运", text(ship, R.id.shipping_name));
        tap(ship, R.id.submit_btn);
        waitForToast("请输入快递单号");

        ScanActivity scan = open(ship, R.id.scan, ScanActivity.class);
        assertEquals("请扫描快递单号条形码", text(scan, R.id.tips));
        // A decoded scan result is handed back to the shipping screen as the number.
        scan.onScanQRCodeSuccess("SF1234567890");
        FactoryApplyTest.returnTo(ship, scan);
        assertEquals("SF1234567890", text(ship, R.id.shipping_num));
        tap(ship, R.id.submit_btn);
        waitForToast("发货成功");
        JsonObject o = shopOrder("2");
        // Shipping moves order 2 to status 2 and stores the company and number.
        assertEquals("2", o.get("status").getAsString());
        assertEquals("顺丰速运", o.get("shipping_company").getAsString());
        assertEquals("SF1234567890", o.get("shipping_number").getAsString());

        server.stop(); // the companies can't arrive: confirming the picker picks none
        GoodsShippingActivity early = launch(GoodsShippingActivity.class);
        tap(early, R.id.shipping_name);
        tapText(latestPopup(), "确定");
        // The picker is confirmed with an empty company list, so the field stays blank.
        assertEquals("", text(early, R.id.shipping_name));
    }

    @Test
    public void changeThePriceOfAnUnpaidOrderAndSearch() {
        String id = buyerOrder(false);
        OrderManageActivity m = open(openFactory(), R.id.order_manage, OrderManageActivity.class);
        ShopOrderDetailActivity d = detail(m, 0);
        // The newly created order awaits payment, and its city and district come from the buyer's
        // address.
        assertEquals("待支付", text(d, R.id.order_status));
        assertEquals("杭州市", text(d, R.id.shi));
        assertEquals("西湖区", text(d, R.id.qu));
        tap(d, R.id.change_pay);
        View dialog = latestDialog();
        EditText price = dialog.findViewById(R.id.change_pay_edit);
        // Letters, zero and an empty field are all refused with the same toast.
        for (String bad : new String[]{"abc", "0", ""}) {
            price.setText(bad);
            tap(dialog.findViewById(R.id.commit_btn));
            waitForToast("价格不合法");
        }
        price.setText("66.5");
        tap(dialog.findViewById(R.id.commit_btn));
        waitForToast("修改成功");
        // 66.5 is stored as 66.50.
        assertEquals("66.50", shopOrder(id).get("total_price").getAsString());

        // Seventeen more orders plus the first make 18 matches for the keyword below: 16 on the
        // first page and 2 after scrolling.
        for (int i = 0; i < 17; i++) buyerOrder(false);
        tap(m, R.id.search_v);
        SearchOrderActivity s = next(m, SearchOrderActivity.class);
        EditText box = (EditText) withText(decor(s), "搜索商品");
        RecyclerView list = s.findViewById(R.id.list);
        box.setText("白毫银针");
        tapText(decor(s), "搜订单");
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && s.findViewById(R.id.empty_layout).isShown());
        box.setText("毛尖");
        tapText(decor(s), "搜订单");
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        assertEquals(View.GONE, s.findViewById(R.id.empty_layout).getVisibility());
        scrollToEnd(s.findViewById(R.id.scrollView));
        waitUntil(() -> list.getAdapter().getItemCount() == 18);
        String sn = "订单编号：" + shopOrder(id).get("order_sn").getAsString();
        // The first order created is the last row, index 17.
        assertTrue(withText(row(list, 17), sn) != null);

        box.setText("龙井");
        tapText(decor(s), "搜订单");
        waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(withText(row(list, 0), "订单编号：20240410090000") != null);
        // This keyword finds the unshipped order 2, whose row shows the btn1 action.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn1).getVisibility());
        box.clearFocus(); // refreshed with no view holding focus: the unshipped order's row now shows an unpaid one
        assertNull(s.getCurrentFocus());
        box.setText("毛尖");
        s.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        // After the refresh, the unpaid order's row does not show btn1.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn1).getVisibility());
        box.setText("龙井");
        tapText(decor(s), "搜订单");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0));
        // The row opens the detail with orderId "2".
        assertEquals("2", next(s, ShopOrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void refuseThenAgreeARefund() {
        String id = buyerOrder(true);
        // A refund request of type 1 with a URL-encoded reason, reused below to ask a second time.
        String ask = "order_id=" + id + "&type=1&reason=" + enc("不想要了");
        api(BUYER, "app=member&act=refund", ask);
        OrderManageActivity m = open(openFactory(), R.id.order_manage, OrderManageActivity.class);
        ShopOrderDetailActivity d = detail(m, 1);
        assertEquals("申请类型：退款", text(d, R.id.refund_type));
        // The bottom bar stays hidden while the refund is pending.
        assertEquals(View.GONE, d.findViewById(R.id.order_detail_bottom).getVisibility());
        tap(d, R.id.disagree);
        View dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.disagree_text)).setText("  ");
        tap(dialog.findViewById(R.id.commit_btn));
        waitForToast("请输入原因！");
        ((EditText) dialog.findViewById(R.id.disagree_text)).setText("已经打包");
        tap(dialog.findViewById(R.id.commit_btn));
        waitForToast("提交成功");
        JsonObject refund = shopOrder(id).getAsJsonObject("refund");
        // Refusing stores status -1 with the reason, and the bottom bar comes back.
        assertEquals("-1", refund.get("status").getAsString());
        assertEquals("已经打包", refund.get("audit_memo").getAsString());
        waitUntil(() -> d.findViewById(R.id.order_detail_bottom).getVisibility() == View.VISIBLE);

        // The repeated request brings the agree button back on a freshly opened detail.
        api(BUYER, "app=member&act=refund", ask);
        ShopOrderDetailActivity again = detail(m, 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.agree_button).getVisibility());
        tap(again, R.id.agree);
        tapText(latestDialog(), "确定");
        waitForToast("提交成功");
        // Agreeing sets the order itself to status -2.
        assertEquals("-2", shopOrder(id).get("status").getAsString());
    }
}
