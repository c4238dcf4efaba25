/*
 * Drives the seller's dashboard. One test opens the income screen, checks its four totals, and
 * then opens the withdraw screen and the settled and unsettled income lists. The other test edits
 * the shop's avatar, name and return address through the screens, then reads the shop back through
 * the seller's API to confirm each edit was saved. Both tests start from openFactory, which logs
 * the seller in and reaches the dashboard from the main screen.
 */
package com.calravel.chaguli.factory;

import android.support.v7.widget.RecyclerView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.factory.FactoryActivity;
import com.calravel.chaguli.ui.activity.factory.IncomeActivity;
import com.calravel.chaguli.ui.activity.factory.IncomeListActivity;
import com.calravel.chaguli.ui.activity.factory.ShopManageActivity;
import com.calravel.chaguli.ui.activity.me.AddressActivity;
import com.calravel.chaguli.ui.activity.me.ApplyWithdrawActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Income summary and settled/unsettled lists, decorate the shop with its return address. */
public class FactoryShopTest extends FactoryTestBase {

    @Test
    public void incomeSummaryAndLists() {
        FactoryActivity factory = openFactory();
        IncomeActivity income = open(factory, R.id.total_income_view, IncomeActivity.class);
        // Waits for the withdrawable amount to be filled in before reading the other totals. The
        // asserted figures agree with each other: 48.00 withdrawable plus 30.00 frozen make the
        // 78.00 settled total.
        waitUntil(() -> text(income, R.id.can_withdraw_money).equals("¥ 48.00"));
        assertEquals("¥ 30.00", text(income, R.id.freeze_income));
        assertEquals("¥ 78.00", text(income, R.id.ok_income));
        assertEquals("¥ 414.00", text(income, R.id.notok_income));
        open(income, R.id.apply_withdraw, ApplyWithdrawActivity.class);

        IncomeListActivity ok = open(income, R.id.ok_income_view, IncomeListActivity.class);
        RecyclerView okList = ok.findViewById(R.id.list);
        waitUntil(() -> okList.getAdapter().getItemCount() == 1);
        // The single settled row must show both the given number string and the settled label;
        // each is matched anywhere in the list.
        waitUntil(() -> withText(okList, "20240201070000") != null && withText(okList, "已结算") != null);
        IncomeListActivity notOk = open(income, R.id.notok_income_view, IncomeListActivity.class);
        RecyclerView notOkList = notOk.findViewById(R.id.list);
        waitUntil(() -> notOkList.getAdapter().getItemCount() == 2);
        // The unsettled screen's heading is searched in the whole window through decor, not in the
        // list, since the list rows do not hold it.
        assertTrue(withText(decor(notOk), "未结算收入") != null);
    }

    @Test
    public void decorateTheShop() {
        FactoryActivity factory = openFactory();
        ShopManageActivity shop = open(factory, R.id.store_manage, ShopManageActivity.class);
        assertEquals("云山茶厂", text(shop, R.id.name));
        tap(shop, R.id.shop_avatar_view);
        // pickAndUpload runs pending main-thread work and then waits for the progress overlay to
        // be gone, so the avatar upload has answered before the address is edited.
        pickAndUpload(shop.findViewById(R.id.progress_layout));

        AddressActivity address = open(shop, R.id.return_address, AddressActivity.class);
        assertEquals("李四", text(address, R.id.contacter));
        // An emptied mobile field checks the required-phone rule: submit must leave the screen
        // open and show the phone-number prompt toast.
        type(address, R.id.mobile, "");
        tap(address, R.id.submit_btn);
        waitForToast("请输入手机号码");
        type(address, R.id.contacter, "王五");
        type(address, R.id.mobile, "13900000009");
        tap(address, R.id.submit_btn);
        // A valid submit finishes the address screen at once, before control returns to the shop
        // screen to edit its name.
        assertTrue(address.isFinishing());
        FactoryApplyTest.returnTo(shop, address);
        type(shop, R.id.name, "云山新茶厂");

        // The save is checked two ways: first the success toast, then the shop record fetched
        // through the seller's API. That record must hold the new name, the uploaded avatar URL,
        // and the contact and mobile typed above; the address line was not edited and keeps its
        // earlier value.
        tap(shop, R.id.bottom);
        waitForToast("修改成功");
        JsonObject s = api(SELLER, "app=eshop&act=index", null).getAsJsonObject().getAsJsonObject("shop");
        assertEquals("云山新茶厂", s.get("name").getAsString());
        assertEquals("http://api.example/uploads/1.png", s.get("avatar").getAsString());
        assertEquals("王五", s.get("return_name").getAsString());
        assertEquals("13900000009", s.get("return_mobile").getAsString());
        assertEquals("龙井村1号仓库", s.get("return_address").getAsString());
    }
}
