/*
 * Covers two parallel lists: no-argument requests for favorite shops and goods, each with a result
 * method taking a list of Shop or Goods models.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface FavoriteListViewer extends BaseViewer{

    void FavoriteShopList();

    void FavoriteGoodsList();

    void GetShopList(List<Shop> shops);

    void GetGoodsList(List<Goods> goods);
}
