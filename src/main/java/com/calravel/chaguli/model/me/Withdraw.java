/*
 * Read-only record of one Withdraw entry: title, status_name, add_time, withdraw_money and status.
 * It keeps both status and status_name, and nothing here keeps the two consistent.
 */
package com.calravel.chaguli.model.me;

public class Withdraw {

    private String title;
    private String status_name;
    private String add_time;
    private String withdraw_money;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public String getStatus() {
        return status;
    }
}
