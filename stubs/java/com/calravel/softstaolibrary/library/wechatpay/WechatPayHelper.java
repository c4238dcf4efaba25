// Stand-in for the maker's library class WechatPayHelper: starts a WeChat payment and keeps its trade number and price.
package com.calravel.softstaolibrary.library.wechatpay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class WechatPayHelper {

    private static String tradeNo = "";
    private static Float price = 0f;
    private final Context context;

    private WechatPayHelper(Context context) {
        this.context = context;
    }

    public static WechatPayHelper getInstance(Context context) {
        return new WechatPayHelper(context);
    }

    /** Pays order/recharge {@code tradeNo}; payParams holds the server's appid, partnerid, prepayid, package, noncestr, timestamp, sign. */
    public boolean pay(String tradeNo, float price, Map<String, String> payParams) {
        WechatPayHelper.tradeNo = tradeNo == null ? "" : tradeNo;
        WechatPayHelper.price = price;
        PayReq req = new PayReq();
        req.appId = payParams.get("appid");
        req.partnerId = payParams.get("partnerid");
        req.prepayId = payParams.get("prepayid");
        req.packageValue = payParams.get("package");
        req.nonceStr = payParams.get("noncestr");
        req.timeStamp = payParams.get("timestamp");
        req.sign = payParams.get("sign");
        req.extData = WechatPayHelper.tradeNo;
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, false);
        api.registerApp(req.appId);
        return api.sendReq(req);
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public Float getPrice() {
        return price;
    }
}
