/*
 * Read-only strings of one comment: the member's nickname, name and avatar, then the comment's
 * time and content.
 */
package com.calravel.chaguli.model.goods;

public class Comment {

    private String member_nick_name;
    private String member_name;
    private String member_avatar;
    /**
     * The time arrives as a String, so any sorting by date or formatting first parses it.
     */
    private String comment_time;
    private String comment_content;

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getComment_content() {
        return comment_content;
    }
}
