/*
 * Lets the user pick a province, city and district from a bottom dialog and type a detail address,
 * then returns both to the caller as a Serializable Address under the key "address" with
 * RESULT_OK. The dialog callback writes the region into the shared Address and into three String
 * fields that reopen the dialog at the last choice. The title bar's right text copies the detail
 * text in, runs check(), and finishes only when both region and detail are present.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.me.Address;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.addressChoose.ChangeAddressBottomDialog;

public class ChangeAddressActivity extends BaseActivity {
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address_detail)
    EditText addressDetail;

    /**
     * Filled in two steps, region by the dialog callback and detail text on confirm, then sent
     * back whole as the result.
     */
    private Address address = new Address();

    /**
     * Remember the last dialog choice; they stay null until the first pick, which makes onClick()
     * preset a default region instead.
     */
    private String provinces;
    private String citys;
    private String district;

    @Override
    public int _ContentView() {
        return R.layout.activity_change_address;
    }

    @Override
    public void initView() {
        initTitle("联系地址");
        titleBar.setRightText("完成");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so edits made after picking the region are included; it has to
                // come before check(), which reads this value.
                address.setAddress(addressDetail.getText().toString());
                if (check()) {
                    // The starting intent is reused as the result intent, with the Address added
                    // to its extras.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", address);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private boolean check() {
        // Only the province is tested, because the dialog callback is the only place that sets it
        // and it sets city and district at the same time.
        if (address.getProvince() == null || address.getProvince().equals("")) {
            LZToast.getInstance(context).showToast("请选择省市区");
            return false;
        }
        if (address.getAddress() == null || address.getAddress().equals("")) {
            LZToast.getInstance(context).showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    @OnClick(R.id.area)
    public void onClick() {
        ChangeAddressBottomDialog mChangeAddressDialog = new ChangeAddressBottomDialog(getContext());
        // Reopens at the user's last choice; before any pick the dialog starts at 广东省 / 广州市 / 荔湾区.
        if (provinces != null)
            mChangeAddressDialog.setAddress(provinces, citys, district);
        else
            mChangeAddressDialog.setAddress("广东省", "广州市", "荔湾区");
        mChangeAddressDialog.show();
        // Each confirm overwrites both the remembered strings and the Address, so the most recent
        // pick wins.
        mChangeAddressDialog.setAddresskListener(new ChangeAddressBottomDialog.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String district) {
                provinces = province;
                citys = city;
                // Qualified because the callback parameter district shadows the field of the same
                // name.
                ChangeAddressActivity.this.district = district;
                // Parts are joined with no separator, e.g. "广东省" + "广州市" + "荔湾区" shows as one run
                // of text.
                area.setText(province + city + district);
                address.setProvince(province);
                address.setCity(city);
                address.setDistrict(district);
            }
        });
    }
}
