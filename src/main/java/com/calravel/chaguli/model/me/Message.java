/*
 * Message record whose id, content and add_time are read-only while readed has both a getter and a
 * setter, so only readed can be changed in place on a loaded instance.
 */
package com.calravel.chaguli.model.me;

public class Message {

    private String id;
    private String content;
    private String add_time;
    private String readed;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }
}
