package com.calravel.chaguli.model.shop;

/**
 * Holds income and order figures as Strings with plain getters and setters: total,
 * can_withdraw_money, freeze_money, ok_income, notok_income and week income, plus total and week
 * order counts. No arithmetic links one figure to another.
 */
public class Income {

    /**
     * Every figure is a String, so sums or comparisons need parsing first, and any getter returns
     * null until its setter has run.
     */
    private String total_income;

    private String can_withdraw_money;
    private String freeze_money;
    private String ok_income;
    private String notok_income;
    private String week_income;
    /**
     * Order counts are Strings too, not ints, so a missing value stays null rather than 0.
     */
    private String total_orders;
    private String week_orders;

    public String getCan_withdraw_money() {
        return can_withdraw_money;
    }

    public void setCan_withdraw_money(String can_withdraw_money) {
        this.can_withdraw_money = can_withdraw_money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getOk_income() {
        return ok_income;
    }

    public void setOk_income(String ok_income) {
        this.ok_income = ok_income;
    }

    public String getNotok_income() {
        return notok_income;
    }

    public void setNotok_income(String notok_income) {
        this.notok_income = notok_income;
    }

    public String getWeek_income() {
        return week_income;
    }

    public void setWeek_income(String week_income) {
        this.week_income = week_income;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getWeek_orders() {
        return week_orders;
    }

    public void setWeek_orders(String week_orders) {
        this.week_orders = week_orders;
    }

    public String getTotal_orders() {
        return total_orders;
    }

    public void setTotal_orders(String total_orders) {
        this.total_orders = total_orders;
    }
}
