package com.calravel.chaguli.model.shop;

import com.calravel.chaguli.model.goods.Goods;

import java.util.List;

public class ShopIndex {

    private Shop shop;
    private List<Goods> goods;
    private Platform_info platform_info;

    public Shop getShop() {
        return shop;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public Platform_info getPlatform_info() {
        return platform_info;
    }
}
