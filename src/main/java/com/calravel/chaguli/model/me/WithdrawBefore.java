package com.calravel.chaguli.model.me;

import com.calravel.chaguli.model.goods.Goods;

/**
 * Pairs a Goods object with an int buy value; buy reads 0 and goods null until their setters run.
 */
public class WithdrawBefore {
    private Goods goods;
    private int buy;

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }
}
