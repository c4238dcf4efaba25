package com.calravel.chaguli.model.me;

/**
 * Collects a member record with counts (coupons and not_pay, not_shipping, not_confirm and
 * not_comment orders), cart total, notify text, member id and check-in values as plain properties.
 * Nothing here computes or checks them.
 */
public class UserIndex {

    private int coupon_count;
    /**
     * Stored as a String, unlike the int counts, so numeric use needs parsing and a null check.
     */
    private String cart_total;
    private int not_pay;
    private int not_shipping;
    private int not_confirm;
    private int not_comment;
    private User member;
    /**
     * A String here, while ResponseEntity keeps notify as an Integer.
     */
    private String notify;
    private String member_id;
    /**
     * The explicit 0 matches the int default, so an object whose setter is never called reports 0.
     */
    private int checkin=0;
    /**
     * Reads 0 until setDays is called.
     */
    private int days;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getCart_total() {
        return cart_total;
    }

    public void setCart_total(String cart_total) {
        this.cart_total = cart_total;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public int getNot_pay() {
        return not_pay;
    }

    public void setNot_pay(int not_pay) {
        this.not_pay = not_pay;
    }

    public int getNot_shipping() {
        return not_shipping;
    }

    public void setNot_shipping(int not_shipping) {
        this.not_shipping = not_shipping;
    }

    public int getNot_confirm() {
        return not_confirm;
    }

    public void setNot_confirm(int not_confirm) {
        this.not_confirm = not_confirm;
    }

    public int getNot_comment() {
        return not_comment;
    }

    public void setNot_comment(int not_comment) {
        this.not_comment = not_comment;
    }

    public User getMember() {
        return member;
    }

    public void setMember(User member) {
        this.member = member;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
