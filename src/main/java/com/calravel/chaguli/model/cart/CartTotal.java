/*
 * A single int quantity, which stays 0 when the data omits it.
 */
package com.calravel.chaguli.model.cart;

public class CartTotal {

    private int quantity;

    public int getQuantity() {
        return quantity;
    }
}
