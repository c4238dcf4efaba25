/*
 * Holds one goods listing result made of goods, categories, brands and category_flashes lists,
 * each read through a getter and never set from Java code.
 */
package com.calravel.chaguli.model.goods;

import com.calravel.softstaolibrary.library.model.Flashes;

import java.util.List;

public class GoodsList {

    /**
     * Nothing here initialises the lists, so any getter can return null when its field was never
     * filled.
     */
    private List<Goods> goods;
    private List<Categories> categories;
    private List<Brand> brands;
    private List<Flashes> category_flashes;

    public List<Goods> getGoods() {
        return goods;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<Flashes> getCategory_flashes() {
        return category_flashes;
    }
}
