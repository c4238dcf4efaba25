/*
 * Read-only record of one RechargeDetail line holding content, add_time and price strings, none
 * settable from Java code.
 */
package com.calravel.chaguli.model.me;

public class RechargeDetail {

    private String content;
    private String add_time;
    private String price;

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPrice() {
        return price;
    }
}
