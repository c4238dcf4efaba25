/*
 * Carries a checkout summary as plain properties: the address, total price, coupon list, shops,
 * money, shipping fee and integral fields. Each is read and written through a getter and setter
 * pair, with no checks or derived values.
 */
package com.calravel.chaguli.model.cart;

import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.model.me.Coupon;
import com.calravel.chaguli.model.shop.ShopConfirm;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the Address, Coupon, ShopConfirm and
 * Integral objects held here, and the list instances, must be serializable too. Otherwise writing
 * the object fails with NotSerializableException.
 */
public class JieSuanCart implements Serializable{

    private Address address;
    private double total_price;
    private List<Coupon> coupons;
    private List<ShopConfirm> shops;
    /**
     * Unlike the primitive total_price, money is a boxed Double and stays null when never set, so
     * unboxing it needs a null check.
     */
    private Double money;
    private String integral_order;
    /**
     * Kept as an int, so a fractional fee cannot be stored here.
     */
    private int shipping_fee;
    private String integral;
    private Integral integral_pay;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<ShopConfirm> getShops() {
        return shops;
    }

    public void setShops(List<ShopConfirm> shops) {
        this.shops = shops;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getIntegral_order() {
        return integral_order;
    }

    public void setIntegral_order(String integral_order) {
        this.integral_order = integral_order;
    }

    public int getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(int shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public Integral getIntegral_pay() {
        return integral_pay;
    }

    public void setIntegral_pay(Integral integral_pay) {
        this.integral_pay = integral_pay;
    }

}
