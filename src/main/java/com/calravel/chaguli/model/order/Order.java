/*
 * Serializable order record holding ids, status, price strings, several time strings, the
 * recipient's name, mobile and split address, shop name and avatar, shipping details, an optional
 * nested Refund and the list of OrderGoods. Every field is read-only, so instances come only from
 * field-level filling. Because Order, Refund and OrderGoods are all Serializable, a whole order
 * can be written and read back with its refund and goods by standard Java serialization.
 */
package com.calravel.chaguli.model.order;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    private String id;
    private String order_sn;
    private String status;
    /**
     * total_price and shipping_price are separate strings; nothing here adds or checks them, so
     * any sum must be computed by the caller after parsing.
     */
    private String total_price;
    private String shipping_price;
    /**
     * add_time, pay_time, shouhuo_time and ask_refund_time are strings, and any of them can be
     * null when not filled.
     */
    private String add_time;
    private String pay_time;
    private String shouhuo_time;
    private String ask_refund_time;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String shop_name;
    private String shop_avatar;
    private String shipping_company;
    private String shipping_number;
    private String shipping_tel;
    /**
     * refund is null when not filled, so callers of getRefund must check it before reading its
     * fields.
     */
    private Refund refund;
    private List<OrderGoods> goods;

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getShouhuo_time() {
        return shouhuo_time;
    }

    public String getAsk_refund_time() {
        return ask_refund_time;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_avatar() {
        return shop_avatar;
    }

    public String getShipping_company() {
        return shipping_company;
    }

    public String getShipping_number() {
        return shipping_number;
    }

    public String getShipping_tel() {
        return shipping_tel;
    }

    public Refund getRefund() {
        return refund;
    }

    public List<OrderGoods> getGoods() {
        return goods;
    }

    /**
     * Declared static so it can be created and serialized without an enclosing Order; it must
     * implement Serializable itself because serializing an Order writes it as a field.
     */
    public static class Refund implements Serializable {

        private String type;
        private String reason;
        private String memo;
        private String status;
        private String audit_memo;
        private String audit_time;
        private String add_time;

        public String getType() {
            return type;
        }

        public String getReason() {
            return reason;
        }

        public String getMemo() {
            return memo;
        }

        public String getStatus() {
            return status;
        }

        public String getAudit_memo() {
            return audit_memo;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
