/*
 * One line of goods with ids, name, spec, price, picture and quantity, all kept as strings.
 */
package com.calravel.chaguli.model.cart;

public class CartGoods {

    private String id;
    private String goods_id;
    private String name;
    private String spec;
    /**
     * price is text, so any arithmetic first parses it, for example with new BigDecimal(price).
     */
    private String price;
    private String quantity;
    private String default_pic;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * quantity is the only field with a setter, so it is the one value a caller can change after
     * the object is filled. It stays a String such as "3", so counts go through Integer.parseInt
     * and back.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDefault_pic() {
        return default_pic;
    }
}
