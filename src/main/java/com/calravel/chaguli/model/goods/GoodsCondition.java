/*
 * Holds the text values of one goods record as strings set through setters; only category_id has a
 * getter, so the other seven fields are read back only by field-level access.
 */
package com.calravel.chaguli.model.goods;

public class GoodsCondition {

    private String goods_id;
    private String name;
    private String category_id;
    private String pics;
    /**
     * pics and specs are single strings here, not lists of the Pics or Specs types in this
     * package, so a caller must pass each as one string.
     */
    private String specs;
    private String shipping_fee;
    private String description;
    private String content;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
