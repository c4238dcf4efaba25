/*
 * Read-only record of address, name, tel and memo strings, filled only by field-level access since
 * there are no setters.
 */
package com.calravel.chaguli.model.shop;

public class Platform_info {

    private String address;
    private String name;
    private String tel;
    private String memo;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getMemo() {
        return memo;
    }
}
