/*
 * Read-only avatar, member_nick_name, member_name, add_time and content strings of one comment
 * entry.
 */
package com.calravel.chaguli.model.community;

public class FoundComment {

    private String avatar;
    /**
     * The nickname and the name are separate fields, and either may be null when absent.
     */
    private String member_nick_name;
    private String member_name;
    private String add_time;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
