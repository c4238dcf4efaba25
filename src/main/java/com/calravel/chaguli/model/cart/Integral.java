/*
 * One memo string; being Serializable, it can travel in an Intent's extras.
 */
package com.calravel.chaguli.model.cart;

import java.io.Serializable;

public class Integral implements Serializable {
    private String memo;

    public String getMemo() {
        return memo;
    }
}
