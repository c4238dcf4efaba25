/*
 * Keeps a few strings (a cookie, an order id, a latitude and a longitude) in the private "tea"
 * preferences file. Access goes through a singleton that is made on first use.
 */
package com.calravel.chaguli.global;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceManager {
    private static SharePreferenceManager instance;
    private final SharedPreferences sp;

    private SharePreferenceManager(Context context) {
        sp = context.getSharedPreferences("tea", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads can't build two instances. It reads TeaApplication.application,
     * so calling it before the application's onCreate() has set that field makes the constructor
     * fail on a null Context.
     */
    public static synchronized SharePreferenceManager getInstance() {
        if (instance == null) instance = new SharePreferenceManager(TeaApplication.application);
        return instance;
    }

    public String getCookie() {
        // Gives the empty string, not null, when no cookie was saved; the other getters here give
        // null.
        return sp.getString("cookie", "");
    }

    public void setCookie(String cookie) {
        // apply() writes to disk in the background, though a following get sees the new value at
        // once.
        sp.edit().putString("cookie", cookie).apply();
    }

    public String getOrderId() {
        return sp.getString("order_id", null);
    }

    public void setOrderId(String orderId) {
        sp.edit().putString("order_id", orderId).apply();
    }

    public String getLatitude() {
        return sp.getString("latitude", null);
    }

    /**
     * The coordinates are kept as strings, so a caller parses them itself.
     */
    public void setLatitude(String latitude) {
        sp.edit().putString("latitude", latitude).apply();
    }

    public String getLongitude() {
        return sp.getString("longitude", null);
    }

    public void setLongitude(String longitude) {
        sp.edit().putString("longitude", longitude).apply();
    }
}
