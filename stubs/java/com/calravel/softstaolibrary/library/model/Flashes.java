// Stand-in for the maker's library class Flashes: a banner/notice ad item as the server sends it.
package com.calravel.softstaolibrary.library.model;

public class Flashes {

    public enum Type {HTML5, RECHARGE, TYPE, SUBTYPE, GOODS, SHOP, COUPON, ARTICLE}

    private String name = "";
    private String pic = "";
    private String ad_type = "";
    private String ad_content = "";

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getAd_type() {
        return ad_type == null ? "" : ad_type;
    }

    public String getAd_content() {
        return ad_content;
    }
}
