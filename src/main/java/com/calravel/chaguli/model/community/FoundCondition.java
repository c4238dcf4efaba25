/*
 * Write-only fields type_id, title, content, goods, pics and keyword, each with its own setter and
 * read only by reflection.
 */
package com.calravel.chaguli.model.community;

public class FoundCondition {

    private String type_id;
    private String title;
    private String content;
    /**
     * goods and pics are plain Strings here, while FoundDetail keeps goods as a List<Goods> and
     * pics as a List<Pics>.
     */
    private String goods;
    private String pics;
    private String keyword;

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
