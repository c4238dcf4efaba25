/*
 * Serializable shop record covering profile data, a status and six verify strings, a goods string,
 * an int favorited value, a list of Categories, contact and address fields, application documents
 * and a second set of return contact and address fields. Avatar, poster, contact, address and
 * return fields have setters so a loaded Shop can be edited in place; the rest are read-only.
 */
package com.calravel.chaguli.model.shop;

import com.calravel.chaguli.model.goods.Categories;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {

    private String id;
    private String name;
    private String avatar;
    private String poster_pic;
    private String description;
    /**
     * status and the six verify fields are strings taken as they come; nothing here maps them to
     * states or checks one against another.
     */
    private String status;
    private String shop_verify;
    private String production_permit_verify;
    private String refund_verify;
    private String qc_pass_verify;
    private String expert_verify;
    private String cash_verify;
    /**
     * goods is a single string, unlike the categories list below, so it holds no Goods objects.
     */
    private String goods;
    /**
     * favorited is a primitive int, so it reads 0 when never filled, cannot be null, and an unset
     * value cannot be told apart from an explicit 0.
     */
    private int favorited;
    /**
     * categories stays null when not filled, and getCategories returns the list itself, so a
     * caller's changes show up in this Shop.
     */
    private List<Categories> categories;
    /**
     * contacter, contacter_mobile and the address parts have setters, so these can be changed in
     * place on a loaded Shop.
     */
    private String contacter;
    private String contacter_mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * apply_reason, the four picture strings and send_sample_shipping_number have only getters
     * here; ShopApplyCondition in this package has setters for the same names.
     */
    private String apply_reason;
    private String business_license_pic;
    private String idcard_pic;
    private String seller_food_permit_pic;
    private String qc_report_pic;
    private String send_sample_shipping_number;
    /**
     * The return_ fields form a second contact and address, separate from contacter and the
     * address fields above, so changing one set never touches the other.
     */
    private String return_name;
    private String return_mobile;
    private String return_province;
    private String return_city;
    private String return_district;
    private String return_address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPoster_pic() {
        return poster_pic;
    }

    public void setPoster_pic(String poster_pic) {
        this.poster_pic = poster_pic;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getShop_verify() {
        return shop_verify;
    }

    public String getProduction_permit_verify() {
        return production_permit_verify;
    }

    public String getRefund_verify() {
        return refund_verify;
    }

    public String getQc_pass_verify() {
        return qc_pass_verify;
    }

    public String getExpert_verify() {
        return expert_verify;
    }

    public String getCash_verify() {
        return cash_verify;
    }

    public String getGoods() {
        return goods;
    }

    public int getFavorited() {
        return favorited;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getContacter_mobile() {
        return contacter_mobile;
    }

    public void setContacter_mobile(String contacter_mobile) {
        this.contacter_mobile = contacter_mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public String getBusiness_license_pic() {
        return business_license_pic;
    }

    public String getIdcard_pic() {
        return idcard_pic;
    }

    public String getSeller_food_permit_pic() {
        return seller_food_permit_pic;
    }

    public String getQc_report_pic() {
        return qc_report_pic;
    }

    public String getSend_sample_shipping_number() {
        return send_sample_shipping_number;
    }

    public String getReturn_name() {
        return return_name;
    }

    public void setReturn_name(String return_name) {
        this.return_name = return_name;
    }

    public String getReturn_mobile() {
        return return_mobile;
    }

    public void setReturn_mobile(String return_mobile) {
        this.return_mobile = return_mobile;
    }

    public String getReturn_province() {
        return return_province;
    }

    public void setReturn_province(String return_province) {
        this.return_province = return_province;
    }

    public String getReturn_city() {
        return return_city;
    }

    public void setReturn_city(String return_city) {
        this.return_city = return_city;
    }

    public String getReturn_district() {
        return return_district;
    }

    public void setReturn_district(String return_district) {
        this.return_district = return_district;
    }

    public String getReturn_address() {
        return return_address;
    }

    public void setReturn_address(String return_address) {
        this.return_address = return_address;
    }
}
