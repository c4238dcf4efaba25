/*
 * Serializable, read-only line of an order holding the order and goods ids, name, picture, price,
 * quantity and spec, all strings. Quantity and price are kept as text, so a line total needs
 * parsing by the caller.
 */
package com.calravel.chaguli.model.order;

import java.io.Serializable;

public class OrderGoods implements Serializable {

    private String order_id;
    private String goods_id;
    private String goods_name;
    private String goods_pic;
    private String price;
    private String quantity;
    private String spec;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSpec() {
        return spec;
    }
}
