/*
 * Holds one content string with a getter and no setter, so only field-level filling sets it.
 */
package com.calravel.chaguli.model.home;

public class SearchHistory {

    private String content;

    public String getContent() {
        return content;
    }
}
