/*
 * Wraps one int code; as a primitive it reads 0 when never filled, so 0 cannot be told apart from
 * an absent value.
 */
package com.calravel.chaguli.model.me;

public class Code {

    private int code;

    public int getCode() {
        return code;
    }
}
