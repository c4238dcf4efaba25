/*
 * Read-only order_sn, order_id and total_price strings, plus pay_params, a string-to-string map.
 * The getter returns that map itself, or null when the data held no pay_params.
 */
package com.calravel.chaguli.model.cart;

import java.util.Map;

public class CartOrderSn {
    private String order_sn;
    private String order_id;
    private String total_price;
    private Map<String, String> pay_params;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public Map<String, String> getPay_params() {
        return pay_params;
    }
}
