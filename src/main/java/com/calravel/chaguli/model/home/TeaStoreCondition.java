/*
 * Carries a keyword and a coordinate pair as strings for a store query; with no getters, the
 * values are read only by field access.
 */
package com.calravel.chaguli.model.home;

public class TeaStoreCondition {

    private String keyword;
    /**
     * Latitude and longitude are strings, so their format and range are left to the caller.
     */
    private String latitude;
    private String longitude;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
