/*
 * Fetches pages of favorite goods and shops through the inherited interactor, passing each list to
 * its own viewer method.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.FavoriteInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.FavoriteListViewer;

import java.util.List;

public class FavoritePresenter extends BasePresenter<FavoriteListViewer, FavoriteInteractor> {

    public void FavoriteGoods(int page) {
        // The raw List cast leaves element types unchecked.
        interactor.FavoriteGoods(page, (result) -> viewer.GetGoodsList((List) result));
    }

    public void FavoriteShop(int page) {
        interactor.FavoriteShop(page, (result) -> viewer.GetShopList((List) result));
    }

}
