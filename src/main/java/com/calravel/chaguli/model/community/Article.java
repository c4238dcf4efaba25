/*
 * Read-only fields of an article: id, title, add_time, content, likes, comments and a list of
 * Pics. It is Serializable, so Pics must stay Serializable for an Article to be written out.
 */
package com.calravel.chaguli.model.community;

import com.calravel.chaguli.model.goods.Pics;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {

    private String id;
    private String title;
    private String add_time;
    private String content;
    /**
     * likes and comments are Strings, not numbers, so a caller parses them before any comparison
     * or arithmetic.
     */
    private String likes;
    private String comments;
    private List<Pics> pics;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getLikes() {
        return likes;
    }

    public String getComments() {
        return comments;
    }

    public List<Pics> getPics() {
        return pics;
    }
}
