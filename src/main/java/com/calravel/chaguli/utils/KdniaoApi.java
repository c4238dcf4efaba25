package com.calravel.chaguli.utils;

import android.os.Handler;
import android.os.Message;

import com.calravel.chaguli.global.GsonManager;
import com.calravel.chaguli.model.shipping.Traces;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Express tracking (instant query, RequestType 1002). Answers the handler with what=100 and a
 * List of Traces, latest first, or what=-1 and a message.
 */
public class KdniaoApi {
    private static final String URL = "http://api.kdniao.example/Ebusiness/EbusinessOrderHandle.aspx";
    private static final KdniaoApi instance = new KdniaoApi();
    private Handler handler;

    public static KdniaoApi getInstence() {
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * @param expCode the shipper code
     * @param expNo   the waybill number
     */
    public void getOrderTracesByJson(String expCode, String expNo) throws Exception {
        String requestData = new JSONObject().put("OrderCode", "").put("ShipperCode", expCode == null ? "" : expCode)
                .put("LogisticCode", expNo == null ? "" : expNo).toString();
        String form = "RequestType=1002&DataType=2&RequestData=" + URLEncoder.encode(requestData, "UTF-8");
        Handler h = handler;
        ThreadPool.getInstance().getExecutorService().execute(() -> {
            Message msg = Message.obtain(h);
            msg.what = -1;
            msg.obj = "物流信息查询失败";
            try {
                JSONObject reply = new JSONObject(post(form));
                JSONArray traces = reply.optJSONArray("Traces");
                if (!reply.optBoolean("Success")) {
                    msg.obj = reply.optString("Reason", "暂无物流信息");
                } else {
                    List<Traces> list = new ArrayList<>();
                    for (int i = traces == null ? -1 : traces.length() - 1; i >= 0; i--) {
                        JSONObject t = traces.getJSONObject(i);
                        JSONObject row = new JSONObject().put("time", t.optString("AcceptTime")).put("context", t.optString("AcceptStation"));
                        list.add(GsonManager.getInstance().getGson().fromJson(row.toString(), Traces.class));
                    }
                    msg.what = 100;
                    msg.obj = list;
                }
            } catch (Exception ignored) {
            }
            if (h != null) msg.sendToTarget();
        });
    }

    private static String post(String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(URL).openConnection();
        conn.setDoOutput(true);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }
}
