/*
 * Handles WeChat Pay results: the activity passes its launching intent, and any later one
 * delivered to onNewIntent, to the WeChat API, which calls back onResp. On success it broadcasts
 * PAY_SUCCESS and reads the trade number and price held by WechatPayHelper. Recharge trades open
 * RechargeSuccessActivity at once, while other orders go through GoodsCartPresenter.orderComplete,
 * and OrderCompleteResult then opens OrderConfirmSuccessActivity. Error codes -1 and -2 broadcast
 * PAY_FAILED and close the activity, and the viewer callbacks for toasts and dialogs do nothing
 * here.
 */
package com.calravel.chaguli.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsCartPresenter;
import com.calravel.chaguli.mvp.viewer.goods.OrderConfirmViewer;
import com.calravel.chaguli.ui.activity.cart.OrderConfirmSuccessActivity;
import com.calravel.chaguli.ui.activity.me.RechargeSuccessActivity;
import com.calravel.softstaolibrary.library.wechatpay.WechatPayHelper;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wangjie.androidbucket.mvp.ABBasePresenter;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler,
    OrderConfirmViewer{
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsCartPresenter.class)
    GoodsCartPresenter presenter;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private String order_sn;
    private Float price;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API must exist before handleIntent, and onNewIntent reuses this instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent; handleIntent then dispatches it to
        // onReq or onResp on this handler.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case 0:
                sendBroadcast(new Intent("PAY_SUCCESS"));

                // Trade number and price come from the helper singleton, not from resp, so they
                // are whatever the helper last held.
                WechatPayHelper payHelper = WechatPayHelper.getInstance(this);
                order_sn = payHelper.getTradeNo();
                price = payHelper.getPrice();
                // Recharge orders carry "CZ" in their trade number
                if (order_sn.contains("CZ")) {
                    LZToast.getInstance(this).showToast("充值成功");
                    Intent intent = new Intent(getApplicationContext(), RechargeSuccessActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
                // The presenter is built here with this activity as its viewer, just before
                // OrderComplete uses it.
                presenter = new GoodsCartPresenter(this);
                OrderComplete(order_sn);
                break;
            case -1:
                sendBroadcast(new Intent("PAY_FAILED"));
                finishActivity();
                break;
            // Both failure codes take the same path: a PAY_FAILED broadcast, then the activity
            // closes.
            case -2:
                sendBroadcast(new Intent("PAY_FAILED"));
                finishActivity();
                break;
        }
    }

    @Override
    public void OrderComplete(String order_sn) {
        presenter.orderComplete(order_sn);
    }

    @Override
    public void OrderCompleteResult(Object data) {
        Intent intent = new Intent(getApplicationContext(), OrderConfirmSuccessActivity.class);
        // The order id comes from shared preferences rather than from data, and the flag extra is
        // always 0 on this path.
        intent.putExtra("flag", 0);

        intent.putExtra("orderId", SharePreferenceManager.getInstance().getOrderId());
        startActivity(intent);
        finishActivity();
    }
    
    private void finishActivity() {
        finish();
    }

    @Override
    public void showToastMessage(String msg) {

    }

    @Override
    public void showInfoDialog(String msg) {

    }

    @Override
    public void showInfoDialog(String msg, String onlyone) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showInfoDialog(String title, String msg, String onlyone) {

    }

    @Override
    public void registerPresenter(ABBasePresenter presenter) {
    }

    @Override
    public void closeAllTask() {

    }
}
