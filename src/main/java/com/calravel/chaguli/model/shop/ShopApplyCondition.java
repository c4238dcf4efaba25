/*
 * Collects a shop application made of the shop name, contact person and mobile, apply_reason, four
 * picture strings, an address split into four parts and send_sample_shipping_number. Every field
 * has a setter, while only some have getters, so just those values can be read back, for instance
 * to test whether each has been filled before use.
 */
package com.calravel.chaguli.model.shop;

public class ShopApplyCondition {

    private String name;
    private String contacter;
    private String contacter_mobile;
    private String apply_reason;
    /**
     * The four picture fields are plain strings that start null, so a getter returning null shows
     * that picture was never set.
     */
    private String business_license_pic;
    private String idcard_pic;
    private String seller_food_permit_pic;
    private String qc_report_pic;
    /**
     * Of the address parts only province has a getter; city, district and address can be set but
     * not read back through methods.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * send_sample_shipping_number is a string, so leading zeros and letters are kept, and nothing
     * here checks its format.
     */
    private String send_sample_shipping_number;

    public void setName(String name) {
        this.name = name;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public void setContacter_mobile(String contacter_mobile) {
        this.contacter_mobile = contacter_mobile;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public String getBusiness_license_pic() {
        return business_license_pic;
    }

    public void setBusiness_license_pic(String business_license_pic) {
        this.business_license_pic = business_license_pic;
    }

    public String getIdcard_pic() {
        return idcard_pic;
    }

    public void setIdcard_pic(String idcard_pic) {
        this.idcard_pic = idcard_pic;
    }

    public String getSeller_food_permit_pic() {
        return seller_food_permit_pic;
    }

    public void setSeller_food_permit_pic(String seller_food_permit_pic) {
        this.seller_food_permit_pic = seller_food_permit_pic;
    }

    public String getQc_report_pic() {
        return qc_report_pic;
    }

    public void setQc_report_pic(String qc_report_pic) {
        this.qc_report_pic = qc_report_pic;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSend_sample_shipping_number() {
        return send_sample_shipping_number;
    }

    public void setSend_sample_shipping_number(String send_sample_shipping_number) {
        this.send_sample_shipping_number = send_sample_shipping_number;
    }
}
