package com.calravel.chaguli.model.shop;

import com.calravel.chaguli.model.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class ShopConfirm implements Serializable {

    private List<Goods> goods;

    public List<Goods> getGoods() {
        return goods;
    }
}
