/*
 * Builds the order confirmation from the JieSuanCart in the intent, flattening every shop's goods
 * into one list. The user's choices live in fields: pay method from the radio group, coupon from a
 * dialog, points from the switch. setTruePrice recalculates the payable amount each time the
 * coupon or switch changes. CartOrder checks address and pay method, then passes every choice to
 * the presenter. Its reply arrives in OrderResult, which records the order id and either finishes
 * for balance or starts WeChat pay; the pay receiver is registered in initView and removed in
 * onDestroy.
 */
package com.calravel.chaguli.ui.activity.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.model.cart.CartOrderSn;
import com.calravel.chaguli.model.cart.JieSuanCart;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.model.me.Coupon;
import com.calravel.chaguli.model.shop.ShopConfirm;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsCartPresenter;
import com.calravel.chaguli.mvp.viewer.goods.OrderCartViewer;
import com.calravel.chaguli.ui.activity.me.AddAddressActivity;
import com.calravel.chaguli.ui.activity.me.OrderDetailActivity;
import com.calravel.chaguli.ui.adapter.ConfirmGoodsAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.wechatpay.WechatPayHelper;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms the checkout ("cartInfo", a JieSuanCart) and places the order: balance pays at once,
 * WeChat pay ends in WXPayEntryActivity, which broadcasts PAY_SUCCESS or PAY_FAILED.
 */
public class OrderConfirmActivity extends BaseActivity implements OrderCartViewer {
    /**
     * Request code shared by both address intents; onActivityResult reads only replies that carry
     * it.
     */
    private static final int ADDRESS = 100;

    @BindView(R.id.true_price)
    TextView truePrice;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.mobile_view)
    TextView mobileView;
    @BindView(R.id.sheng_view)
    TextView shengView;
    @BindView(R.id.shi_view)
    TextView shiView;
    @BindView(R.id.qu_view)
    TextView quView;
    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.address_detail)
    LinearLayout addressDetail;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.coupon_name)
    TextView couponName;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.credit_text)
    TextView creditText;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.shipping)
    TextView shipping;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.yue)
    RadioButton yue;
    @BindView(R.id.wechat)
    RadioButton wechat;
    @BindView(R.id.alipay)
    RadioButton alipay;
    @BindView(R.id.credit_view)
    LinearLayout creditView;
    @BindView(R.id.switch_btn)
    Switch switchBtn;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.choose_coupon)
    LinearLayout chooseCoupon;

    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsCartPresenter.class)
    GoodsCartPresenter presenter;

    private JieSuanCart cartInfo;
    private Coupon coupon;
    /**
     * Null until a radio is checked, and CartOrder refuses to submit while it is null.
     */
    private String payMethod;
    /**
     * Set in OrderResult before WeChat pay starts, so a failure broadcast can open that order's
     * detail.
     */
    private String orderId;
    /**
     * Either action finishes this screen; PAY_SUCCESS does nothing else here.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A failed payment leaves the order unpaid; its detail shows it.
            if ("PAY_FAILED".equals(intent.getAction())) {
                LZToast.getInstance(context).showToast("支付未完成");
                startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId));
            }
            finish();
        }
    };

    @Override
    public int _ContentView() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initView() {
        initTitle("确认订单");
        // Precondition: the starting intent carries cartInfo, which every later step reads.
        cartInfo = (JieSuanCart) getIntent().getSerializableExtra("cartInfo");
        List<Goods> goods = new ArrayList<>();
        // A null shop list or goods list is skipped, leaving a shorter or empty list rather than
        // an error.
        if (cartInfo.getShops() != null) {
            for (ShopConfirm shop : cartInfo.getShops()) {
                if (shop.getGoods() != null) {
                    goods.addAll(shop.getGoods());
                }
            }
        }
        goodsRv.setLayoutManager(new FullyLinearLayoutManager(this));
        goodsRv.setAdapter(new ConfirmGoodsAdapter(goods));
        showAddress();
        totalPrice.setText("¥ " + LZUtils.priceFormat(cartInfo.getTotal_price()));
        shipping.setText("¥ " + LZUtils.priceFormat(cartInfo.getShipping_fee()));
        // Reads "don't use a coupon" when some exist, else "no coupon available"; in the second
        // case the coupon row does nothing when tapped.
        couponName.setText(hasCoupons() ? "不使用优惠券" : "无可用优惠券");
        // Points can pay part of the order when the checkout offers some.
        if (cartInfo.getIntegral_pay() == null || "0".equals(cartInfo.getIntegral_order())) {
            creditView.setVisibility(View.GONE);
        } else {
            creditText.setText(cartInfo.getIntegral_pay().getMemo());
        }
        Double money = cartInfo.getMoney();
        // A null balance is shown as 0.
        yue.setText("余额支付（¥ " + LZUtils.priceFormat(money == null ? 0 : money) + "）");
        // No Alipay payment exists in the app.
        alipay.setVisibility(View.GONE);
        // With Alipay hidden, yue maps to "yue" and any other checked id to "wechat".
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> payMethod = checkedId == R.id.yue ? "yue" : "wechat");
        // Toggling points redraws the payable price at once.
        switchBtn.setOnCheckedChangeListener((button, isChecked) -> setTruePrice());
        setTruePrice();
        IntentFilter filter = new IntentFilter("PAY_SUCCESS");
        filter.addAction("PAY_FAILED");
        // The flag form exists from API 33; RECEIVER_NOT_EXPORTED takes only broadcasts sent from
        // within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter);
        }
    }

    private boolean hasCoupons() {
        return cartInfo.getCoupons() != null && !cartInfo.getCoupons().isEmpty();
    }

    private void showAddress() {
        Address address = cartInfo.getAddress();
        addressDetail.setVisibility(address == null ? View.GONE : View.VISIBLE);
        addAddress.setVisibility(address == null ? View.VISIBLE : View.GONE);
        if (address != null) {
            nameView.setText(address.getContactman());
            mobileView.setText(address.getMobile());
            shengView.setText(address.getProvince());
            shiView.setText(address.getCity());
            quView.setText(address.getDistrict());
            addressView.setText(address.getAddress());
        }
    }

    /**
     * Goods and shipping less the chosen coupon and, while the switch is on, the points (100 a yuan).
     */
    private void setTruePrice() {
        // coupon_money and integral_order are strings parsed here. For example, total_price 58.0,
        // coupon "10" and integral_order "500" with the switch on give 58 − 10 − 500 / 100.0 =
        // 43.0; with the switch off the result is 48.0.
        double price = cartInfo.getTotal_price() - (coupon == null ? 0 : Double.valueOf(coupon.getCoupon_money()))
                - (switchBtn.isChecked() ? Integer.valueOf(cartInfo.getIntegral_order()) / 100.0 : 0);
        // Clamped so discounts larger than the total show zero, not a negative amount.
        truePrice.setText("¥ " + LZUtils.priceFormat(Math.max(0, price)));
    }

    @OnClick({R.id.address_detail, R.id.add_address, R.id.choose_coupon, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_detail:
                // From the cart the form always saves a new address and hands it back.
                Intent edit = new Intent(this, AddAddressActivity.class);
                edit.putExtra("flag", 0);
                edit.putExtra("cart", true);
                edit.putExtra("address", cartInfo.getAddress());
                startActivityForResult(edit, ADDRESS);
                break;
            case R.id.add_address:
                // Same form with flag 1 and no address; its reply comes back through the same
                // ADDRESS branch.
                Intent add = new Intent(this, AddAddressActivity.class);
                add.putExtra("flag", 1);
                add.putExtra("cart", true);
                startActivityForResult(add, ADDRESS);
                break;
            case R.id.choose_coupon:
                if (hasCoupons()) {
                    chooseCoupon();
                }
                break;
            case R.id.confirm_btn:
                CartOrder();
                break;
        }
    }

    private void chooseCoupon() {
        List<Coupon> coupons = cartInfo.getCoupons();
        // Item 0 is the no-coupon entry, so dialog position which maps to coupons.get(which - 1).
        // Three coupons give four items, and tapping item 2 picks the second coupon.
        String[] items = new String[coupons.size() + 1];
        items[0] = "不使用优惠券";
        for (int i = 0; i < coupons.size(); i++) {
            items[i + 1] = coupons.get(i).getName() + "（" + coupons.get(i).getMin_price_memo() + "）";
        }
        new AlertDialog.Builder(this).setTitle("选择优惠券").setItems(items, (dialog, which) -> {
            coupon = which == 0 ? null : coupons.get(which - 1);
            couponName.setText(coupon == null ? items[0] : coupon.getName());
            setTruePrice();
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form or a reply without data leaves the current address as it is.
        if (requestCode == ADDRESS && resultCode == RESULT_OK && data != null) {
            // Replacing cartInfo's address makes CartOrder and the next edit use the new one.
            cartInfo.setAddress((Address) data.getSerializableExtra("address"));
            showAddress();
        }
    }

    @Override
    public void CartOrder() {
        // Address is checked before pay method, so with both missing only the address toast shows.
        if (cartInfo.getAddress() == null) {
            LZToast.getInstance(context).showToast("请添加收货地址");
        } else if (payMethod == null) {
            LZToast.getInstance(context).showToast("请选择支付方式");
        } else {
            loading.setVisibility(View.VISIBLE);
            // No coupon is sent as an empty sn, and the points flag is "1" or "0" from the switch.
            // The overlay stays up until OrderResult or error hides it.
            presenter.CartOrder(cartInfo, payMethod, coupon == null ? "" : coupon.getSn(), switchBtn.isChecked() ? "1" : "0");
        }
    }

    @Override
    public void OrderResult(CartOrderSn cartOrderSn) {
        loading.setVisibility(View.GONE);
        // A null reply just hides the overlay and keeps the screen open for another try.
        if (cartOrderSn == null) {
            return;
        }
        orderId = cartOrderSn.getOrder_id();
        SharePreferenceManager.getInstance().setOrderId(orderId);
        // Balance orders count as paid once created: the success screen opens with flag 0 and this
        // one closes. Otherwise the WeChat helper gets the order sn, the total parsed as a float
        // ("43.00" gives 43.0f) and the server's pay params, and the receiver closes the screen
        // when the result is broadcast.
        if ("yue".equals(payMethod)) {
            LZToast.getInstance(context).showToast("支付成功");
            startActivity(new Intent(this, OrderConfirmSuccessActivity.class).putExtra("flag", 0).putExtra("orderId", orderId));
            finish();
        } else {
            WechatPayHelper.getInstance(this).pay(cartOrderSn.getOrder_sn(), Float.parseFloat(cartOrderSn.getTotal_price()), cartOrderSn.getPay_params());
        }
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Any failed request also hides the overlay so the screen can be used again.
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }
}
