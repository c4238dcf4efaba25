/*
 * Holds one picture value, pic; with no setter, only reflection such as Gson's fills it.
 */
package com.calravel.chaguli.model;

public class Image {
    private String pic;

    public String getPic() {
        return pic;
    }
}
