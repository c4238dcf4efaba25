/*
 * Read-only record of one goods entry: prices, counts, texts, pictures, specs and its Shop. There
 * are no setters, so only reflection fills the fields. Prices, stock, sales and quantity are
 * Strings, so arithmetic on them needs parsing; favorited alone is an int. The class is
 * Serializable, so Pics, Specs and Shop must be Serializable too for a Goods to pass through an
 * Intent.
 */
package com.calravel.chaguli.model.goods;

import com.calravel.chaguli.model.shop.Shop;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {

    private String id;
    private String name;
    private String default_pic;
    private String description;
    private String status;
    /**
     * price, promote_price and market_price are three separate values, and nothing here picks
     * which one to show.
     */
    private String price;
    private String promote_price;
    private String market_price;
    private String stocks;
    private String sales;
    private String clicks;
    private String comments;
    private String favorites;
    /**
     * favorited is an int that stays 0 when the data omits it, while favorites is a String.
     */
    private int favorited;
    private String content;
    private String contacter_mobile;
    private String category_id;
    private String shipping_fee;
    /**
     * spec is a single String, while specs below is a List<Specs>.
     */
    private String quantity;
    private String spec;
    private List<Pics> pics;
    private List<Specs> specs;
    /**
     * A whole nested Shop object, which is serialized along with the Goods.
     */
    private Shop shop;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDefault_pic() {
        return default_pic;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getStocks() {
        return stocks;
    }

    public String getSales() {
        return sales;
    }

    public String getClicks() {
        return clicks;
    }

    public String getComments() {
        return comments;
    }

    public String getFavorites() {
        return favorites;
    }

    public int getFavorited() {
        return favorited;
    }

    public String getContent() {
        return content;
    }

    public String getContacter_mobile() {
        return contacter_mobile;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSpec() {
        return spec;
    }

    public List<Pics> getPics() {
        return pics;
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    public Shop getShop() {
        return shop;
    }
}
