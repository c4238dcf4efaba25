/*
 * Pairs a list of Cart groups with a list of Goods; either getter returns null if the data lacked
 * that list.
 */
package com.calravel.chaguli.model.cart;

import com.calravel.chaguli.model.goods.Goods;

import java.util.List;

public class CartIndex {

    private List<Cart> cart;
    private List<Goods> goods;

    public List<Cart> getCart() {
        return cart;
    }

    public List<Goods> getGoods() {
        return goods;
    }
}
