package com.calravel.chaguli.model.goods;

import java.io.Serializable;

public class Specs implements Serializable {

    private String spec;
    private Float price;
    private Float promote_price;
    private Integer stocks;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getPromote_price() {
        return promote_price;
    }

    public void setPromote_price(Float promote_price) {
        this.promote_price = promote_price;
    }

    public Integer getStocks() {
        return stocks;
    }

    public void setStocks(Integer stocks) {
        this.stocks = stocks;
    }
}
