/*
 * Provides the buyer-side requests for goods and the cart: goods listing and detail, favorites,
 * adding to, viewing and deleting from the cart, cart totals, checkout and placing an order. On
 * the checkout path, jieSuan is configured to return a JieSuanCart. CartOrder takes a JieSuanCart
 * and is configured to return CartOrderSn, and OrderComplete then takes an order number. Cart
 * lines are sent as one JSON string in the goods field, serialized by the app-wide Gson from
 * AddCartGoods objects. Each method configures the inherited builder and ends with a GET or POST.
 */
package com.calravel.chaguli.mvp.interactor.goods;

import com.calravel.chaguli.global.GsonManager;
import com.calravel.chaguli.model.cart.AddCartGoods;
import com.calravel.chaguli.model.cart.CartGoods;
import com.calravel.chaguli.model.cart.CartIndex;
import com.calravel.chaguli.model.cart.CartOrderSn;
import com.calravel.chaguli.model.cart.CartTotal;
import com.calravel.chaguli.model.cart.JieSuanCart;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.GoodsList;
import com.calravel.chaguli.model.goods.GoodsListCondition;
import com.calravel.chaguli.model.shop.ShopConfirm;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GoodsInteractor extends BaseInteractor {
    public void getGoodsList(int page, GoodsListCondition condition, Action1<Object> action) {
        // The condition object supplies all the filter fields, and the page number goes separately
        // to get(params, page).
        MyHttpParams params = new MyHttpParams(condition);
        builder
                .setUrl("http://api.shop.example/api.php?app=goods&act=index")
                .setAction(action)
                .setType(GoodsList.class)
                .setIsList(true)
                .getVolley()
                .get(params, page);
    }

    /**
     * 添加购物车
     */
    public void addCart(List<AddCartGoods> addCartGoodses, Action1<Object> action) {
        // The shared Gson turns the list into a JSON array string so the form carries it as one
        // value; an empty list is sent as [].
        MyHttpParams params = new MyHttpParams("goods", GsonManager.getInstance().getGson().toJson(addCartGoodses));
        builder
                .setUrl("http://api.shop.example/api.php?app=cart&act=add_cart")
                .setAction(action)
                .setType(CartTotal.class)
                .getVolley()
                .post(params);
    }

    /**
     * 获取购物车信息
     */
    public void getCart(Action1<Object> action) {
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=cart&act=index")
                .setType(CartIndex.class)
                .getVolley()
                .get();
    }

    /**
     * 购物车结算
     */
    public void jieSuan(List<CartGoods> cartGoodses, String integral_cash, String integral_order, Action1<Object> action) {
        // Copying into AddCartGoods keeps only goods_id, quantity and spec, so the JSON has the
        // same shape addCart sends. A null list throws NullPointerException in the loop.
        List<AddCartGoods> list = new ArrayList<>();
        for (CartGoods cartGoods : cartGoodses) {
            AddCartGoods cart = new AddCartGoods();
            cart.setGoods_id(cartGoods.getGoods_id());
            cart.setQuantity(cartGoods.getQuantity());
            cart.setSpec(cartGoods.getSpec());
            list.add(cart);
        }
        // Both integral values are passed through as strings alongside the goods JSON.
        MyHttpParams params = new MyHttpParams("goods", GsonManager.getInstance().getGson().toJson(list), "integral_cash", integral_cash, "integral_order", integral_order);
        builder
                .setAction(action)
                .setType(JieSuanCart.class)
                .setUrl("http://api.shop.example/api.php?app=cart&act=jiesuan")
                .getVolley()
                .post(params);
    }

    /**
     * 添加一个订单
     */
    public void CartOrder(JieSuanCart cart, String payMethod, String coupon_sn, String integral_cash, Action1<Object> action) {
        // The address fields from the checkout result form the base of the request, and the goods,
        // payment, coupon and integral fields are added to it afterwards.
        MyHttpParams params = new MyHttpParams(cart.getAddress());
        List<AddCartGoods> list = new ArrayList<>();
        for (ShopConfirm shopConfirm : cart.getShops()) {
            // Lines from every shop are flattened into one list. The id here comes from
            // Goods.getId, whereas jieSuan reads CartGoods.getGoods_id.
            for (Goods cartGoods : shopConfirm.getGoods()) {
                AddCartGoods addCartGoods = new AddCartGoods();
                addCartGoods.setGoods_id(cartGoods.getId());
                addCartGoods.setQuantity(cartGoods.getQuantity());
                addCartGoods.setSpec(cartGoods.getSpec());
                list.add(addCartGoods);
            }
        }
        params.put("goods", GsonManager.getInstance().getGson().toJson(list));
        params.put("pay_method", payMethod);
        params.put("coupon_sn",coupon_sn);
        params.put("integral_cash",integral_cash);
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=cart&act=order")
                .setType(CartOrderSn.class)
                .getVolley()
                .post(params);
    }

    /*订单完成*/
    public void OrderComplete(String orderSn,Action1<Object> action){
        MyHttpParams params = new MyHttpParams("order_sn", orderSn);
        // The response is parsed as a plain String rather than a model type.
        builder
                .setAction(action)
                .setType(String.class)
                .setUrl("http://api.shop.example/api.php?app=cart&act=order_complete")
                .getVolley()
                .get(params);
    }

    /**
     * 获取商品详情
     */
    public void getGoods(String id, String reseller, String shopId, Action1<Object> action) {
        // reseller and shopId are sent with the goods id as query fields of the detail GET.
        MyHttpParams params = new MyHttpParams("goods_id", id, "reseller", reseller, "shop_id", shopId);
        builder
                .setAction(action)
                .setType(com.calravel.chaguli.model.goods.Goods.class)
                .setUrl("http://api.shop.example/api.php?app=goods&act=detail")
                .getVolley()
                .get(params);
    }

    /**
     * 添加收藏
     */
    public void favorite(String id, String typeId, Action1<Object> action) {
        // The id is sent as item_id together with type_id, and the response is parsed as a String.
        MyHttpParams params = new MyHttpParams("item_id", id, "type_id", typeId);
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=favorite&act=add")
                .setType(String.class)
                .getVolley()
                .post(params);
    }

    /**
     * 删除购物车项
     */
    public void delCart(String cartId, Action1<Object> action) {
        // Deleting is configured to return a CartTotal, the same type that addCart and
        // getCartTotal use.
        MyHttpParams params = new MyHttpParams("cart_id", cartId);
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=cart&act=del_cart")
                .setType(CartTotal.class)
                .getVolley()
                .post(params);
    }

    /**
     * 获取购物车总计
     */
    public void getCartTotal(Action1<Object> action) {
        builder
                .setAction(action)
                .setUrl("http://api.shop.example/api.php?app=cart&act=cart_total")
                .setType(CartTotal.class)
                .getVolley()
                .get();
    }
}
