/*
 * Read-only record of one Integral entry: memo, add_time and the integral value, all strings with
 * no setters.
 */
package com.calravel.chaguli.model.me;

public class Integral {

    private String memo;
    private String add_time;
    private String integral;

    public String getMemo() {
        return memo;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIntegral() {
        return integral;
    }
}
