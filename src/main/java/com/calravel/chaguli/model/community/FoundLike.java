/*
 * A member_id and avatar pair. Only avatar has a setter, so it can be replaced after the object is
 * read.
 */
package com.calravel.chaguli.model.community;

public class FoundLike {

    private String member_id;
    private String avatar;

    public String getMember_id() {
        return member_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
