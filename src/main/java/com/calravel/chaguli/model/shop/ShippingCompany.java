/*
 * Holds one name string with a getter and no setter.
 */
package com.calravel.chaguli.model.shop;

public class ShippingCompany {

    private String name;

    public String getName() {
        return name;
    }
}
