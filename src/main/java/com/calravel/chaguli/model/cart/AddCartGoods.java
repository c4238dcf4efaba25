/*
 * Write-only fields goods_id, quantity and spec, read only by reflection. quantity is a String, so
 * a count is turned into text before setQuantity.
 */
package com.calravel.chaguli.model.cart;

public class AddCartGoods {

    private String goods_id;
    private String quantity;
    private String spec;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
