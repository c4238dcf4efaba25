/*
 * Tests the address screens under the me tab: the list reached through settings, the add and edit
 * form, the region picker, and the picker screen that returns an address. addresses keeps one
 * SettingActivity per test and opens a new list from it each time, so each check after a change
 * reads a freshly loaded list. Changes go through the form or a long-press dialog and are
 * confirmed by toasts.
 */
package com.calravel.chaguli.me;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.ui.activity.factory.FactoryApplyActivity;
import com.calravel.chaguli.ui.activity.me.AddAddressActivity;
import com.calravel.chaguli.ui.activity.me.AddressListActivity;
import com.calravel.chaguli.ui.activity.me.ChangeAddressActivity;
import com.calravel.chaguli.ui.activity.me.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list, adding and editing an address, the region and detail picker. */
public class AddressTest extends MeAppTest {

    /**
     * Opened on first use and then reused, so later calls reopen only the list screen.
     */
    private SettingActivity setting;

    private AddressListActivity addresses() {
        if (setting == null) setting = open(meTab(), R.id.setting, SettingActivity.class);
        return open(setting, R.id.address, AddressListActivity.class);
    }

    private static void pickRegion(android.app.Activity a) {
        // The area field opens a dialog; confirming it without changing anything takes the default
        // region, which the assertions below show as the region prefix of the new address.
        tap(a, R.id.area);
        tapText(latestDialog(), "确定");
    }

    /**
     * Fills all three fields and then submits; validation runs on submit, so each check in
     * addressFormChecks needs a full call.
     */
    private static void form(AddAddressActivity form, String name, String mobile, String detail) {
        type(form, R.id.name, name);
        type(form, R.id.mobile, mobile);
        type(form, R.id.address_detail, detail);
        tap(form, R.id.submit_btn);
    }

    /**
     * A row's second text view holds the region and the detail joined together.
     */
    private static String line(RecyclerView rv, int i) {
        return text(row(rv, i), android.R.id.text2);
    }

    @Test
    public void addEditDefaultAndDeleteAddresses() {
        AddressListActivity list = addresses();
        // One address exists before the add.
        list(list, R.id.list, 1);
        tapText(decor(list), "新增");
        AddAddressActivity add = next(list, AddAddressActivity.class);
        pickRegion(add);
        form(add, "李雷", "13900000000", "天河路1号");
        waitForToast("添加成功");
        // A successful add finishes the form.
        assertTrue(add.isFinishing());

        list = addresses();
        RecyclerView rv = list(list, R.id.list, 2);
        assertEquals("浙江省杭州市西湖区文三路100号", line(rv, 0));
        assertEquals("广东省广州市荔湾区天河路1号", line(rv, 1));
        // Clicking a row opens the same form for editing, with its region filled in.
        row(rv, 1).performClick();
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("广东省广州市荔湾区", text(edit, R.id.area));
        form(edit, "李雷", "13900000000", "天河路2号");
        waitForToast("修改成功");

        list = addresses();
        rv = list(list, R.id.list, 2);
        // A long press opens a dialog whose item 0 sets the default address and whose item 1
        // deletes the address.
        row(rv, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitForToast("设置成功");
        // After it is set as default, the edited address moves to the top of the list.
        assertEquals("广东省广州市荔湾区天河路2号", line(list(addresses(), R.id.list, 2), 0));

        list = addresses();
        rv = list(list, R.id.list, 2);
        row(rv, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitForToast("删除成功");
        // Deleting row 1, the former default, leaves only the new default.
        assertEquals("广东省广州市荔湾区天河路2号", line(list(addresses(), R.id.list, 1), 0));
    }

    @Test
    public void addressFormChecks() {
        AddressListActivity list = addresses();
        tapText(decor(list), "新增");
        AddAddressActivity add = next(list, AddAddressActivity.class);
        // The checks run in order: name, mobile, region, detail. Each call fills the earlier
        // fields so only the next check fails, and a one-digit mobile passes.
        form(add, "", "1", "d");
        waitForToast("请输入姓名");
        form(add, "n", "", "d");
        waitForToast("请输入手机号码");
        form(add, "n", "1", "d");
        waitForToast("请选择省市区");
        pickRegion(add);
        form(add, "n", "1", "");
        waitForToast("请输入详细地址");
        // After every refused submit the form stays open.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void regionAndDetailPicker() {
        meTab();
        FactoryApplyActivity apply = launch(FactoryApplyActivity.class);
        // The picker screen is reached from the address field of the factory application.
        ChangeAddressActivity pick = open(apply, R.id.address, ChangeAddressActivity.class);
        // Done checks the region first and then the detail, the same order the form uses.
        tapText(decor(pick), "完成");
        waitForToast("请选择省市区");
        pickRegion(pick);
        tapText(decor(pick), "完成");
        waitForToast("请输入详细地址");
        type(pick, R.id.address_detail, "茶园路8号");
        tapText(decor(pick), "完成");
        assertTrue(pick.isFinishing());
        // The chosen address comes back as a serializable result extra, and its four parts join to
        // the full address text.
        Address a = (Address) shadowOf(pick).getResultIntent().getSerializableExtra("address");
        assertEquals("广东省广州市荔湾区茶园路8号", a.getProvince() + a.getCity() + a.getDistrict() + a.getAddress());
    }
}
