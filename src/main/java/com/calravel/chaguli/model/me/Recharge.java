/*
 * Read-only Recharge option holding id, price, money and memo strings; price and money are
 * separate fields and nothing here relates them.
 */
package com.calravel.chaguli.model.me;

public class Recharge {
    private String id;
    private String price;
    private String money;
    private String memo;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getMoney() {
        return money;
    }

    public String getMemo() {
        return memo;
    }
}
