/*
 * Takes a buyer through the factory application, opened from the home category grid: submit checks
 * come one at a time (license picture, contact, agreement), four pictures are uploaded and an
 * address is picked, and the application is then stored with status 0. server.auditShop then moves
 * the shop to status 1 and then 2, and the screen is reopened each time to check its button label
 * and what it leads to. shop() reads the stored shop record back so the saved fields can be
 * checked. returnTo is shared with the other factory tests to hand a finished child screen's
 * result to its caller.
 */
package com.calravel.chaguli.factory;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryApplyActivity;
import com.calravel.chaguli.ui.activity.me.ChangeAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Apply with four uploaded pictures and an address, send samples, then the approved shop. */
public class FactoryApplyTest extends FactoryTestBase {

    private static FactoryApplyActivity openApply(MainActivity main) {
        GridView grid = main.findViewById(R.id.category_view);
        // Cell 4 of the home category grid opens the application screen.
        grid.performItemClick(null, 4, 4);
        return next(main, FactoryApplyActivity.class);
    }

    private static JsonObject shop() {
        // Reads the "shop" object from the eshop index answer as the buyer.
        return api(BUYER, "app=eshop&act=index", null).getAsJsonObject().getAsJsonObject("shop");
    }

    @Test
    public void applySendSamplesAndStartSelling() {
        login(BUYER);
        MainActivity main = launch(MainActivity.class);
        FactoryApplyActivity apply = openApply(main);
        TextView btn = apply.findViewById(R.id.apply_btn);
        // The label appears once the screen has loaded the shop's state; before that, tapping
        // could act on the wrong state.
        waitUntil(() -> btn.getText().toString().equals("申请入驻"));
        tap(btn);
        waitForToast("请上传营业执照");

        View overlay = apply.findViewById(R.id.progress_layout);
        // Each of the four picture slots is clicked and then given one picture through the
        // progress overlay.
        for (int id : new int[]{R.id.license, R.id.idcard, R.id.permit_license, R.id.check_report}) {
            apply.findViewById(id).performClick();
            pickAndUpload(overlay);
        }
        tap(btn);
        waitForToast("联系人不能为空");

        ChangeAddressActivity pick = open(apply, R.id.address, ChangeAddressActivity.class);
        tap(pick, R.id.area);
        // Confirming the area dialog unchanged keeps its first choice, which yields the province,
        // city and district joined ahead of the typed detail.
        tapText(latestDialog(), "确定");
        type(pick, R.id.address_detail, "茶园路1号");
        tapText(decor(pick), "完成");
        returnTo(apply, pick);
        assertEquals("广东省广州市荔湾区茶园路1号", text(apply, R.id.address));

        type(apply, R.id.name, "张三");
        type(apply, R.id.mobile, "13800000001");
        type(apply, R.id.apply_memo, "自家茶园");
        tap(btn);
        waitForToast("请先同意厂家入驻协议");
        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        tap(btn);
        // Once submitted, the button shows the waiting text and stays disabled.
        waitUntil(() -> btn.getText().toString().startsWith("正在等待"));
        assertFalse(btn.isEnabled());
        JsonObject shop = shop();
        assertEquals("0", shop.get("status").getAsString());
        assertEquals("广东省", shop.get("province").getAsString());
        // The fourth upload, the check report, is stored as picture 4.
        assertEquals("http://api.example/uploads/4.png", shop.get("qc_report_pic").getAsString());

        // Audit status 1 turns the button into sending samples, with the receiver shown.
        server.auditShop(BUYER, "1");
        FactoryApplyActivity send = openApply(main);
        TextView sendBtn = send.findViewById(R.id.apply_btn);
        waitUntil(() -> sendBtn.getText().toString().equals("寄出样品"));
        assertEquals("示例商城样品部", text(send, R.id.receivers));
        tap(sendBtn);
        waitForToast("快递单号不能为空");
        type(send, R.id.shipping_num, "SF2024001");
        tap(sendBtn);
        waitForToast("提交成功");
        assertEquals("SF2024001", shop().get("send_sample_shipping_number").getAsString());

        // Audit status 2 turns it into publishing goods, which opens the factory dashboard.
        server.auditShop(BUYER, "2");
        FactoryApplyActivity done = openApply(main);
        TextView go = done.findViewById(R.id.apply_btn);
        waitUntil(() -> go.getText().toString().equals("发布商品"));
        tap(go);
        next(done, FactoryActivity.class);
    }

    static void returnTo(Activity caller, Activity child) {
        // The child's own intent serves as the request, and its result code and result intent are
        // delivered to the caller.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
