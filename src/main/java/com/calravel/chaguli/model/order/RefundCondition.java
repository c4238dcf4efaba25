/*
 * Collects a refund request for one order: type, reason, memo, price and up to three picture
 * strings, all set through setters with no getters.
 */
package com.calravel.chaguli.model.order;

public class RefundCondition {

    private String order_id;
    private String type;
    private String reason;
    private String memo;
    private String price;
    /**
     * Pictures use three fixed fields, so there is no place for a fourth, and any picture left
     * unset stays null.
     */
    private String pic1;
    private String pic2;
    private String pic3;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }
}
