/*
 * Groups a list of CartGoods under one shop's id, name and avatar. getGoods() hands out the
 * field's own list, which is null when the data held no goods.
 */
package com.calravel.chaguli.model.cart;

import java.util.List;

public class Cart {

    private String shop_id;
    private String shop_name;
    private String shop_avatar;
    private List<CartGoods> goods;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_avatar() {
        return shop_avatar;
    }

    public List<CartGoods> getGoods() {
        return goods;
    }
}
