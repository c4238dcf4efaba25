/*
 * Holds the order id, goods id and content of one comment; only content has a getter, so it is the
 * one value that can be read back after setting.
 */
package com.calravel.chaguli.model.me;

public class CommentCondition {

    private String order_id;
    private String goods_id;
    private String content;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
