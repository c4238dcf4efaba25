package com.calravel.chaguli.model.cart;

public class CartOrderSn {

}
