/*
 * Holds one order_sn and money pair as read-only strings; despite the name it holds a single
 * entry, not a list.
 */
package com.calravel.chaguli.model.shop;

public class IncomeList {

    private String order_sn;
    private String money;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getMoney() {
        return money;
    }
}
