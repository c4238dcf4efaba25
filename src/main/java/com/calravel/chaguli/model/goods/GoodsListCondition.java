/*
 * Collects filter and sort values for a goods list query: category, brand, a price range, order
 * field and direction, an extra property and a keyword. All are strings set through setters with
 * no getters.
 */
package com.calravel.chaguli.model.goods;

public class GoodsListCondition {

    private String category_id;
    private String brand_id;
    /**
     * The prices are strings, so nothing here parses them or checks the range; a minimum above the
     * maximum is stored as given.
     */
    private String min_price;
    private String max_price;
    /**
     * Any field left unset stays null.
     */
    private String order_field;
    private String order_sort;
    private String ext_property;
    private String keyword;

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setOrder_field(String order_field) {
        this.order_field = order_field;
    }

    public void setOrder_sort(String order_sort) {
        this.order_sort = order_sort;
    }

    public void setExt_property(String ext_property) {
        this.ext_property = ext_property;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
