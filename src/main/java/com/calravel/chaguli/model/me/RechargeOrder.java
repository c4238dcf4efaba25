/*
 * Read-only result holding order_sn, price and a string-to-string pay_params map; getPay_params
 * returns the map itself, so a caller's changes affect this object.
 */
package com.calravel.chaguli.model.me;

import java.util.Map;

public class RechargeOrder {
    private String order_sn;
    private String price;
    private Map<String, String> pay_params;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPrice() {
        return price;
    }

    public Map<String, String> getPay_params() {
        return pay_params;
    }
}
