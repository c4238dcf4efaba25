/*
 * A read-only detail record: title, time, author avatar and name, content, a liked flag and the
 * likes and comments values. It also holds lists of pictures, likes, comments and goods. Each list
 * getter returns the field's own list, or null when that list is absent.
 */
package com.calravel.chaguli.model.community;

import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.Pics;

import java.util.List;

public class FoundDetail {

    private String title;
    private String add_time;
    /**
     * likes and comments are Strings kept apart from likes_list and comments_list, and nothing
     * here ties them to the sizes of those lists.
     */
    private String likes;
    private String comments;
    private String member_avatar;
    private String member_name;
    private String content;
    /**
     * liked is an int that stays 0 when the data omits it.
     */
    private int liked;
    private List<Pics> pics;
    private List<FoundLike> likes_list;
    private List<FoundComment> comments_list;
    private List<Goods> goods;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getLikes() {
        return likes;
    }

    public String getComments() {
        return comments;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getContent() {
        return content;
    }

    public int getLiked() {
        return liked;
    }

    public List<Pics> getPics() {
        return pics;
    }

    public List<FoundLike> getLikes_list() {
        return likes_list;
    }

    public List<FoundComment> getComments_list() {
        return comments_list;
    }

    public List<Goods> getGoods() {
        return goods;
    }
}
