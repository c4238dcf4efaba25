package com.calravel.chaguli.model.shop;

public class ShopCondition {

    private String name;
    private String description;
    private String avatar;
    private String poster_pic;
    private String return_name;
    private String return_mobile;
    private String return_province;
    private String return_city;
    private String return_district;
    private String return_address;
    private String contacter;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPoster_pic(String poster_pic) {
        this.poster_pic = poster_pic;
    }

    public void setReturn_name(String return_name) {
        this.return_name = return_name;
    }

    public void setReturn_mobile(String return_mobile) {
        this.return_mobile = return_mobile;
    }

    public void setReturn_province(String return_province) {
        this.return_province = return_province;
    }

    public void setReturn_city(String return_city) {
        this.return_city = return_city;
    }

    public void setReturn_district(String return_district) {
        this.return_district = return_district;
    }

    public void setReturn_address(String return_address) {
        this.return_address = return_address;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}
