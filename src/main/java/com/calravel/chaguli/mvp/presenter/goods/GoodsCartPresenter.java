/*
 * Forwards cart, checkout, order, goods detail and favorite requests to one GoodsInteractor and
 * routes each callback result to the viewer. The viewer is held as a BaseViewer and cast in each
 * method to the interface that method reports through, so one viewer object only needs to
 * implement the interfaces for the methods it calls. Results are cast to the expected model type,
 * except for favorite, order completion and cart deletion, which pass the object on uncast.
 */
package com.calravel.chaguli.mvp.presenter.goods;

import com.calravel.chaguli.model.cart.AddCartGoods;
import com.calravel.chaguli.model.cart.CartGoods;
import com.calravel.chaguli.model.cart.CartIndex;
import com.calravel.chaguli.model.cart.CartOrderSn;
import com.calravel.chaguli.model.cart.CartTotal;
import com.calravel.chaguli.model.cart.JieSuanCart;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.calravel.chaguli.mvp.viewer.goods.AddGoodsCartViewer;
import com.calravel.chaguli.mvp.viewer.goods.CartIndexViewer;
import com.calravel.chaguli.mvp.viewer.goods.CartTotalViewer;
import com.calravel.chaguli.mvp.viewer.goods.FavoriteViewer;
import com.calravel.chaguli.mvp.viewer.goods.GoodsViewer;
import com.calravel.chaguli.mvp.viewer.goods.JiesuanViewer;
import com.calravel.chaguli.mvp.viewer.goods.OrderCartViewer;
import com.calravel.chaguli.mvp.viewer.goods.OrderConfirmViewer;

import java.util.List;

/**
 * Uses BaseViewer as its viewer type so that each method can cast to a different viewer interface.
 */
public class GoodsCartPresenter extends BasePresenter<BaseViewer, GoodsInteractor> {
    /**
     * Sets neither viewer nor interactor here.
     */
    public GoodsCartPresenter() {

    }

    /**
     * Builds a new GoodsInteractor for each presenter; if the given viewer does not implement a
     * method's viewer interface, that method's callback throws ClassCastException.
     */
    public GoodsCartPresenter(BaseViewer viewer) {
        this.viewer = viewer;
        interactor = new GoodsInteractor();
    }

    public void addCart(List<AddCartGoods> carts) {
        interactor.addCart(carts, o -> {
            ((AddGoodsCartViewer) viewer).addCartResult((CartTotal) o);
        });
    }

    public void getCart() {
        interactor.getCart(o -> {
            ((CartIndexViewer) viewer).CartIndex((CartIndex) o);
        });
    }

    /**
     * Its JieSuanCart result is the type that CartOrder takes as its data argument, which links
     * checkout to placing the order.
     */
    public void jieSuan(List<CartGoods> cartGoodses, String integral_cash, String integral_order) {
        interactor.jieSuan(cartGoodses, integral_cash, integral_order, o -> {
            ((JiesuanViewer) viewer).JieSuanCartGoods((JieSuanCart) o);
        });
    }

    public void CartOrder(JieSuanCart data, String payMethod, String coupon_sn, String integral_cash) {
        interactor.CartOrder(data, payMethod, coupon_sn, integral_cash, o -> {
            ((OrderCartViewer) viewer).OrderResult((CartOrderSn) o);
        });
    }

    public void getGoods(String goodsId, String reseller, String shopId) {
        interactor.getGoods(goodsId, reseller, shopId, o -> {
            ((GoodsViewer) viewer).resultGoods((Goods) o);
        });
    }

    public void favorite(String goodsId, String type) {
        interactor.favorite(goodsId, type, o -> {
            ((FavoriteViewer) viewer).favoriteResult(o);
        });
    }

    public void orderComplete(String orderSn) {
        interactor.OrderComplete(orderSn, o -> {
            ((OrderConfirmViewer) viewer).OrderCompleteResult(o);
        });
    }

    /**
     * Reports through JiesuanViewer, the same interface jieSuan uses, and passes the result
     * uncast.
     */
    public void deleteCart(String cartId) {
        interactor.delCart(cartId, o -> {
            ((JiesuanViewer) viewer).DelCartResult(o);
        });
    }

    public void getCartTotal() {
        interactor.getCartTotal(o -> {
            ((CartTotalViewer) viewer).cartTotal((CartTotal) o);
        });
    }

}
