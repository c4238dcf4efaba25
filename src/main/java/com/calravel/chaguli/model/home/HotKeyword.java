/*
 * Holds one keyword string with a getter and no setter, so only field-level filling sets it.
 */
package com.calravel.chaguli.model.home;

public class HotKeyword {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
