/*
 * Edits either the shop's return address or its contact address on the Shop of the logged-in user,
 * chosen by the "type" extra ("1" return, "2" contact). initView copies the chosen group of Shop
 * fields into local strings, turning null into "", and initData shows them in the form. Tapping
 * the area field opens a region dialog that updates the region fields. Submit validates, writes
 * the form into the matching Shop setters, and returns the Shop to the caller under "address" with
 * RESULT_OK.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.addressChoose.ChangeAddressBottomDialog;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.contacter)
    EditText contacter;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address_detail)
    EditText addressDetail;
    /**
     * Taken from the current user in initView; submit writes the edited values into this object
     * before returning it.
     */
    private Shop shop;
    /**
     * name, mobileNum, address and the region fields mirror the form; they start as the loaded
     * values and only the region fields change later.
     */
    private String name;
    private String mobileNum;
    private String district;
    private String address;
    private String type;
    private String provinces;
    private String citys;

    @Override
    public int _ContentView() {
        return R.layout.address_layout;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        shop = UserManager.getInstance().getUser().getShop();
        // Like the bank screen, type must be non-null; a value other than "1" or "2" leaves every
        // field null and the form empty.
        switch (type) {
            case "1":
                initTitle("退货地址");
                name = shop.getReturn_name() != null ? shop.getReturn_name() : "";
                mobileNum = shop.getReturn_mobile() != null ? shop.getReturn_mobile() : "";
                address = shop.getReturn_address() != null ? shop.getReturn_address() : "";
                // If any one region part exists, all three are copied as they are; only when all
                // three are null do they become "", e.g. province and city null with district "D"
                // keeps the nulls.
                if (shop.getReturn_province() != null || shop.getReturn_city() != null || shop.getReturn_district() != null) {
                    provinces = shop.getReturn_province();
                    citys = shop.getReturn_city();
                    district = shop.getReturn_district();
                } else {
                    provinces = "";
                    citys = "";
                    district = "";
                }
                break;
            case "2":
                initTitle("联系地址");
                name = shop.getContacter() != null ? shop.getContacter() : "";
                mobileNum = shop.getContacter_mobile() != null ? shop.getContacter_mobile() : "";
                address = shop.getAddress() != null ? shop.getAddress() : "";
                if (shop.getProvince() != null || shop.getCity() != null || shop.getDistrict() != null) {
                    provinces = shop.getProvince();
                    citys = shop.getCity();
                    district = shop.getDistrict();
                } else {
                    provinces = "";
                    citys = "";
                    district = "";
                }
                break;
        }
        // Runs after the switch so the form shows whichever group was selected.
        initData();
    }

    /**
     * Only non-empty values are written, so a missing value leaves the widget's text as the layout
     * defines it.
     */
    private void initData() {
        if (name != null && !name.equals("")) {
            contacter.setText(name);
        }
        if (mobileNum != null && !mobileNum.equals("")) {
            mobile.setText(mobileNum);
        }
        if (address != null && !address.equals("")) {
            addressDetail.setText(address);
        }
        // After a matched type this is always true, since missing regions became ""; it is false
        // only when type matched neither case.
        if (provinces != null || citys != null || district != null) {
            area.setText(provinces + citys + district);
        }
    }

    @OnClick({R.id.area, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area:
                ChangeAddressBottomDialog mChangeAddressDialog = new ChangeAddressBottomDialog(getContext());
                // Unlike the add-address screen, "" also counts as unset, because initView stores
                // "" when no region is saved.
                if (provinces != null && !provinces.equals("")) {
                    mChangeAddressDialog.setAddress(provinces, citys, district);
                } else {
                    mChangeAddressDialog.setAddress("广东省", "广州市", "荔湾区");
                }
                mChangeAddressDialog.show();
                mChangeAddressDialog.setAddresskListener((province, city, district) -> {
                    provinces = province;
                    citys = city;
                    // this. is needed because the lambda parameter district shadows the field.
                    this.district = district;
                    area.setText(province + city + district);
                });
                break;
            case R.id.submit_btn:
                // For types "1" and "2" the region fields are never all null after initView, so it
                // is check()'s area test that blocks an unchosen region.
                if (check() && !(provinces == null && citys == null && district == null)) {
                    switch (type) {
                        case "1":
                            // Values are stored untrimmed, unlike the add-address screen.
                            shop.setReturn_name(contacter.getText().toString());
                            shop.setReturn_mobile(mobile.getText().toString());
                            shop.setReturn_address(addressDetail.getText().toString());
                            shop.setReturn_province(provinces);
                            shop.setReturn_city(citys);
                            shop.setReturn_district(district);
                            break;
                        case "2":
                            shop.setContacter(contacter.getText().toString());
                            shop.setContacter_mobile(mobile.getText().toString());
                            shop.setAddress(addressDetail.getText().toString());
                            shop.setProvince(provinces);
                            shop.setCity(citys);
                            shop.setDistrict(district);
                            break;
                    }
                    // The new Bundle carries only the shop, and putExtras merges it into the
                    // launching intent, so its existing extras such as "type" go back too.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", shop);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Stops at the first empty field in form order and shows one toast for it.
     */
    private boolean check() {
        boolean flag = true;
        if (TextUtils.isEmpty(contacter.getText().toString())) {
            flag = false;
            LZToast.getInstance(context).showToast("请输入姓名");
        } else if (TextUtils.isEmpty(mobile.getText().toString())) {
            flag = false;
            LZToast.getInstance(context).showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(area.getText().toString())) {
            flag = false;
            LZToast.getInstance(context).showToast("请选择省市区");
        } else if (TextUtils.isEmpty(addressDetail.getText().toString())) {
            flag = false;
            LZToast.getInstance(context).showToast("请输入详细地址");
        }
        return flag;
    }
}
