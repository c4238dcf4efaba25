/*
 * Lets the user create or edit a delivery address and submit it through the injected presenter.
 * initView reads the intent extras "flag", "cart" and "address"; flag 1 starts with an empty form,
 * and flag 0 fills the form from the passed Address. Tapping the area field opens a bottom dialog
 * whose callback stores province, city and district in fields. Submit validates the form, copies
 * it into the Address and calls addAddress or editAddress, which hand it to the presenter. The
 * presenter answers through addResult or editResult, which toast and close the screen, first
 * returning the address to the caller when opened from the cart.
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
import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.mvp.interactor.me.AddAddressInteractor;
import com.calravel.chaguli.mvp.presenter.me.AddAddressPresenter;
import com.calravel.chaguli.mvp.viewer.me.AddAddressViewer;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.addressChoose.ChangeAddressBottomDialog;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class AddAddressActivity extends BaseActivity implements AddAddressViewer {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address_detail)
    EditText addressDetail;

    /**
     * The three region fields hold the last loaded or chosen region; they seed the dialog's
     * selection and are copied into the Address on submit.
     */
    private String provinces;
    private String citys;
    private String district;
    private Address address;
    /**
     * 1 means add and 0 means edit (also the default when the extra is absent); any other value
     * sets no title and leaves the form empty.
     */
    private int flag = 0;
    /**
     * When true, submit always takes the add path, and a successful add returns the address to the
     * caller.
     */
    private boolean isCart = false;

    @AIPresenter(interactor = AddAddressInteractor.class, presenter = AddAddressPresenter.class)
     AddAddressPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        flag = getIntent().getIntExtra("flag", 0);
        isCart = getIntent().getBooleanExtra("cart", false);
        address = (Address) getIntent().getSerializableExtra("address");
        if (flag == 1) {
            initTitle("新增收货地址");
        } else if (flag == 0) {
            initTitle("编辑收货地址");
            // Edit mode reads from the passed Address, so the "address" extra must be present
            // whenever flag is 0.
            provinces = address.getProvince();
            citys = address.getCity();
            district = address.getDistrict();
            name.setText(address.getContactman());
            mobile.setText(address.getMobile());
            // The region is shown as plain concatenation with no separator, e.g. province "A",
            // city "B", district "C" displays "ABC".
            area.setText(provinces + citys + district);
            addressDetail.setText(address.getAddress());
        }
    }

    @Override
    public void addAddress() {
        presenter.addAddress(address);
    }

    @Override
    public void editAddress() {
        presenter.editAddress(address);
    }

    @Override
    public void addResult(Object result) {
        LZToast.getInstance(context).showToast("添加成功");
        // Puts the submitted address under "address" in the launching intent's own extras, so the
        // caller gets its original extras back plus the address, with RESULT_OK.
        if (isCart) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            bundle.putSerializable("address", address);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void editResult(Object result) {
        LZToast.getInstance(context).showToast("修改成功");
        finish();
    }

    @OnClick({R.id.area, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area:
                ChangeAddressBottomDialog mChangeAddressDialog = new ChangeAddressBottomDialog(getContext());
                // Preselects the loaded or previously picked region; with none yet, a fixed
                // default province, city and district is shown.
                if (provinces != null) {
                    mChangeAddressDialog.setAddress(provinces, citys, district);
                } else {
                    mChangeAddressDialog.setAddress("广东省", "广州市", "荔湾区");
                }
                mChangeAddressDialog.show();
                // The callback overwrites all three region fields and the displayed text together,
                // so they stay in step.
                mChangeAddressDialog.setAddresskListener((province, city, district) -> {
                    provinces = province;
                    citys = city;
                    // this. is needed because the lambda parameter named district shadows the
                    // field.
                    this.district = district;
                    area.setText(province + city + district);
                });
                break;
            case R.id.submit_btn:
                // Besides check(), at least one region field must be set; in add mode they stay
                // null until the dialog reports a choice.
                if (check() && !(provinces == null && citys == null && district == null)) {
                    if (address == null) {
                        // Created only in add mode; in edit mode the Address passed in is updated
                        // in place and sent back.
                        address = new Address();
                    }
                    address.setContactman(name.getText().toString().trim());
                    address.setMobile(mobile.getText().toString().trim());
                    address.setProvince(provinces);
                    address.setCity(citys);
                    address.setDistrict(district);
                    address.setAddress(addressDetail.getText().toString().trim());
                    // The current user's id is parsed with Integer.valueOf, so a non-numeric id
                    // throws NumberFormatException here.
                    address.setMember_id(Integer.valueOf(com.calravel.chaguli.global.UserManager.getInstance().getUser().getId()));
                    // Coming from the cart forces an add even when flag is 0.
                    if (flag == 1 || isCart) {
                        addAddress();
                    } else {
                        editAddress();
                    }
                }
                break;
        }
    }

    /**
     * Checks the fields in form order and stops at the first empty one, showing one toast; it
     * tests raw text, while the stored values are trimmed.
     */
    private boolean check() {
        boolean flag = true;
        if (TextUtils.isEmpty(name.getText().toString())) {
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
