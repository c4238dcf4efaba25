/*
 * Serializable address record with a contact name, mobile and a province, city, district and
 * address split, all readable and writable, while id has only a getter and member_id only a
 * setter.
 */
package com.calravel.chaguli.model.me;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * id has no setter, so an Address built in code keeps a null id until field-level filling
     * supplies one, and getId then returns null.
     */
    private String id;
    private String contactman;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * member_id is an Integer rather than an int, so leaving it unset keeps it null instead of 0;
     * no getter reads it back.
     */
    private Integer member_id;

    public String getContactman() {
        return contactman;
    }

    public void setContactman(String contactman) {
        this.contactman = contactman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setMember_id(Integer member_id) {
        this.member_id = member_id;
    }

    public String getId() {
        return id;
    }
}
