/*
 * Serializable, read-only record of one store: id, name, two picture strings, memo, mobile and an
 * address split into province, city, district and address. With no setters, values arrive only by
 * field-level filling, and Serializable lets the whole record be written out and read back with
 * standard Java serialization.
 */
package com.calravel.chaguli.model.home;

import java.io.Serializable;

public class TeaStore implements Serializable {

    private String id;
    private String name;
    private String pic;
    private String poster_pic;
    private String memo;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPoster_pic() {
        return poster_pic;
    }

    public String getMemo() {
        return memo;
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
}
