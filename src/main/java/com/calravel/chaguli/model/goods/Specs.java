package com.calravel.chaguli.model.goods;

import java.io.Serializable;

/**
 * One spec of a goods. GoodsPublishActivity.checkSpec reads the public fields spec and stocks by
 * reflection: a spec needs a name, and stocks stays below 0 until a stock is entered. The getters
 * give the text a form field shows, empty where nothing was entered.
 */
public class Specs implements Serializable {

    public String spec;
    private Float price;
    private Float promote_price;
    public Integer stocks = -1;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPrice() {
        return price == null ? "" : String.valueOf(price);
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getPromote_price() {
        return promote_price == null ? "" : String.valueOf(promote_price);
    }

    public void setPromote_price(Float promote_price) {
        this.promote_price = promote_price;
    }

    public String getStocks() {
        return stocks < 0 ? "" : String.valueOf(stocks);
    }

    public void setStocks(Integer stocks) {
        this.stocks = stocks;
    }
}
