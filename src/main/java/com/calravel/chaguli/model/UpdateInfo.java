/*
 * Three read-only strings, version, content and url; with no setters, only reflection such as
 * Gson's fills them.
 */
package com.calravel.chaguli.model;

public class UpdateInfo {

    private String version;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
