/*
 * Read-only record of one commission entry holding memo, add_time, the commission amount and
 * status, all strings, so amounts are not parsed or checked here.
 */
package com.calravel.chaguli.model.me;

public class Commission {

    private String memo;
    private String add_time;
    private String commission;
    private String status;

    public String getMemo() {
        return memo;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCommission() {
        return commission;
    }

    public String getStatus() {
        return status;
    }
}
