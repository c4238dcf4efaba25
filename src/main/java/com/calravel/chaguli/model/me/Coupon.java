/*
 * Serializable, read-only coupon record with name, memo, end_time, coupon_money, min_price_memo,
 * status and sn, all kept as strings.
 */
package com.calravel.chaguli.model.me;

import java.io.Serializable;

public class Coupon implements Serializable {

    private String name;
    private String memo;
    private String end_time;
    /**
     * coupon_money is a string, so any arithmetic needs parsing by the caller, and a malformed
     * value fails there rather than here.
     */
    private String coupon_money;
    private String min_price_memo;
    private String status;
    private String sn;

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getMin_price_memo() {
        return min_price_memo;
    }

    public String getStatus() {
        return status;
    }

    public String getSn() {
        return sn;
    }
}
