/*
 * Read-only pair of time and context strings for one trace entry, with no setters.
 */
package com.calravel.chaguli.model.shipping;

public class Traces {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
