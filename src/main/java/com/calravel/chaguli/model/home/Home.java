/*
 * Groups home data into three separate lists of Flashes and one list of Goods, each read through a
 * getter and null until filled.
 */
package com.calravel.chaguli.model.home;

import com.calravel.chaguli.model.goods.Goods;
import com.calravel.softstaolibrary.library.model.Flashes;

import java.util.List;

public class Home {

    private List<Flashes> flashes;
    private List<Flashes> announces;
    private List<Flashes> specials;
    private List<Goods> goods;

    public List<Flashes> getFlashes() {
        return flashes;
    }

    public List<Flashes> getAnnounces() {
        return announces;
    }

    public List<Flashes> getSpecials() {
        return specials;
    }

    public List<Goods> getGoods() {
        return goods;
    }
}
