/*
 * Lets a seller record the shipment of an order: the order id comes from the launching intent, and
 * the courier name and tracking number are collected and sent to the presenter. initView sets up
 * the presenter by hand and asks it for the courier list. The shippingCompany callback turns that
 * list into the Company name array, which the bottom popup wheel reads whenever it opens. The
 * tracking number is typed in or filled from the scan screen's result, and submitting validates
 * both fields, calls shipping, and on shippingResult shows a toast and closes.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.shop.ShippingCompany;
import com.calravel.chaguli.mvp.interactor.factory.ShopOrderInteractor;
import com.calravel.chaguli.mvp.presenter.factory.ShopOrderPresenter;
import com.calravel.chaguli.mvp.viewer.factory.ShippingViewer;
import com.calravel.chaguli.ui.activity.home.ScanActivity;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsShippingActivity extends BaseActivity implements ShippingViewer {

    @AIPresenter(
            interactor = ShopOrderInteractor.class,
            presenter = ShopOrderPresenter.class
    )
    ShopOrderPresenter presenter;

    @BindView(R.id.shipping_name)
    TextView shippingName;
    @BindView(R.id.shipping_num)
    EditText shippingNum;

    private PopupWindow popupWindow;

    private List<ShippingCompany> list = new ArrayList<>();
    /**
     * Starts empty so the picker can open before the courier list arrives; shippingCompany
     * replaces it as a whole.
     */
    private String[] Company = new String[0];

    private String orderId;

    /**
     * Request code for the scan screen, matched again in onActivityResult.
     */
    private final int SCAN = 100;

    @Override
    public int _ContentView() {
        return R.layout.activity_goods_shipping;
    }

    @Override
    public void initView() {
        initTitle("发货");
        // Null when the intent carries no orderId extra, and then passed on to the presenter as
        // null.
        orderId = getIntent().getStringExtra("orderId");

        presenter = new ShopOrderPresenter();
        // setViewer(this) lets the presenter report back through the ShippingViewer methods below;
        // this setup must come before getCompany, which uses the presenter.
        presenter.setViewer(this);
        presenter.setInteractor(new ShopOrderInteractor());

        getCompany();
    }

    @OnClick({R.id.shipping_name, R.id.scan, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shipping_name:
                chooseCompany();
                break;
            case R.id.scan:
                startActivityForResult(new Intent(context, ScanActivity.class).putExtra("flag", -1), SCAN);
                break;
            case R.id.submit_btn:
                if (check()) {
                    shipping();
                }
                break;
        }
    }

    private void chooseCompany() {
        // A new popup is inflated on every tap, so the wheel shows the Company array as it stands
        // at that moment; names that arrive later appear only on the next opening.
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_category_layout, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(66000000));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // Anchored at the bottom of the root view and spanning the full width.
        popupWindow.showAtLocation(contentView.getRootView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        WheelPicker wheelView = (WheelPicker) contentView.findViewById(R.id.dialog_msg);
        wheelView.setData(Arrays.asList(Company));
        wheelView.setOnItemSelectedListener((picker, data, pos) -> {

        });
        TextView cancleBtn = (TextView) contentView.findViewById(R.id.cancle);
        cancleBtn.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        TextView submitBtn = (TextView) contentView.findViewById(R.id.submit);
        submitBtn.setOnClickListener(v -> {
            // The wheel's selection listener does nothing. The chosen name is read only here, from
            // the current wheel position; with no names arrived yet nothing is chosen.
            if (Company.length != 0) {
                shippingName.setText(Company[wheelView.getCurrentItemPosition()]);
            }
            popupWindow.dismiss();
        });

        // Tapping the area around the picker closes it without changing the chosen courier.
        View otherView = contentView.findViewById(R.id.other_view);
        otherView.setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Checks the courier before the tracking number and stops at the first blank one, so only one
     * toast appears; with both empty, only the courier prompt shows and false is returned.
     */
    private boolean check() {
        boolean ret = false;
        if (TextUtils.isEmpty(shippingName.getText().toString())) {
            LZToast.getInstance(context).showToast("请选择快递公司");
        } else if (TextUtils.isEmpty(shippingNum.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入快递单号");
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void getCompany() {
        presenter.getCompany();

    }

    @Override
    public void shipping() {
        // Sends both values exactly as shown; when called from the submit button, check has
        // already made sure neither is empty.
        presenter.shipping(orderId, shippingName.getText().toString(), shippingNum.getText().toString());
    }

    @Override
    public void shippingCompany(List<ShippingCompany> list) {
        // A null list keeps the previous names, while an empty list yields a zero-length array,
        // which makes the picker's confirm button change nothing.
        if (list != null) {
            this.list = list;

            // Names keep the list's order, so wheel position i maps to list element i; for three
            // couriers the positions are 0, 1 and 2.
            Company = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                Company[i] = list.get(i).getName();
            }
        }
    }

    @Override
    public void shippingResult(Object result) {
        LZToast.getInstance(context).showToast("发货成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the SCAN code are required, so a cancelled scan leaves the field
        // untouched, while a successful one replaces whatever was typed with the "shipping" extra.
        if (resultCode == RESULT_OK && requestCode == SCAN) {
            shippingNum.setText(data.getStringExtra("shipping"));
        }
    }
}
