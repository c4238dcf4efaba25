/*
 * Shows the signed-in user's cart grouped by shop, and lets the user tick goods, change their
 * quantities, delete them and send the ticked ones to checkout. The adapter reports ticks and
 * button presses through the GoodsCartCallBack methods. These update checkedGoods and allPrice in
 * place and pass quantity changes and deletions on to the presenter. The presenter answers through
 * CartIndex, JieSuanCartGoods and error. Each resume empties everything before asking for the cart
 * again, and a failed request starts one reload. When the cart is empty, a two-column grid of
 * suggested goods from the same response is shown instead.
 */
package com.calravel.chaguli.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseFragment;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.cart.AddCartGoods;
import com.calravel.chaguli.model.cart.Cart;
import com.calravel.chaguli.model.cart.CartGoods;
import com.calravel.chaguli.model.cart.CartIndex;
import com.calravel.chaguli.model.cart.CartTotal;
import com.calravel.chaguli.model.cart.JieSuanCart;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsCartPresenter;
import com.calravel.chaguli.mvp.rxbus.RxBus;
import com.calravel.chaguli.mvp.viewer.goods.AddGoodsCartViewer;
import com.calravel.chaguli.mvp.viewer.goods.CartIndexViewer;
import com.calravel.chaguli.mvp.viewer.goods.JiesuanViewer;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.cart.OrderConfirmActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.adapter.GoodsAdapter;
import com.calravel.chaguli.ui.adapter.GoodsCartAdapter;
import com.calravel.chaguli.ui.adapter.ShopCartAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cart page. Each shop in datas holds goods. Selection lives in checkedGoods, keyed by shop index
 * and then goods index. allPrice is adjusted on every change rather than recomputed; only
 * select-all and each cart load rebuild it from scratch.
 */
public class CartFragment extends BaseFragment implements GoodsCartAdapter.GoodsCartCallBack, CartIndexViewer, JiesuanViewer, AddGoodsCartViewer {
    @BindView(R.id.cart_list)
    RecyclerView cartList;
    /**
     * Shops in list order; their indexes are the outer keys of checkedGoods, so any removal from
     * this list must shift those keys too.
     */
    private List<Cart> datas = new ArrayList<>();
    @BindView(R.id.total_price_view)
    TextView totalPriceView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsCartPresenter.class)
    GoodsCartPresenter presenter;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    private ShopCartAdapter adapter;
    private GoodsAdapter goodsAdapter;
    @BindView(R.id.goods_view)
    RecyclerView goodsView;
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * Map<Integer, Map<Integer, Integer>>:
     * Integer 店铺position
     * Map<Integer, Integer> map 商品Map<position, position>
     */
    private Map<Integer, Map<Integer, Integer>> checkedGoods = new HashMap<>();
    /**
     * Sum of quantity times unit price over the ticked goods, kept as a float and rounded only
     * when it is shown.
     */
    private Float allPrice = new Float(0);
    @BindView(R.id.loading)
    RelativeLayout loading;
    private boolean isAllChecked = false;  //是否全选
    /**
     * Set while the cart is loaded again after a failed request.
     */
    private boolean reload;

    @Override
    public int _ContentView() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView() {
        setTitleBar("购物车");
        setCanBack(false);
        setPtrFrameLayoutEnable();
        scrollView.setOnScrollChangedListener(this);
        // The adapter gets this same datas list and checkedGoods map, so both are only cleared and
        // refilled, never reassigned; a new map would leave the adapter drawing the old selection.
        adapter = new ShopCartAdapter(datas, this, checkedGoods);
        cartList.setLayoutManager(new FullyLinearLayoutManager(mContext));
        cartList.addItemDecoration(new MarginDecoration3(mContext));
        cartList.setAdapter(adapter);
        // Both the user's tap and the setChecked calls in onChecked and onResume end up here.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                allChecked();
            } else {
                allCancel();
            }
        });
        setTotalPrice();
        goodsAdapter = new GoodsAdapter(goodsList);
        // Tapping a suggested goods opens its detail page by its id.
        goodsAdapter.setListener(position -> {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goodsList.get(position).getId());
            startActivity(intent);
        });
        goodsView.setAdapter(goodsAdapter);
        goodsView.setLayoutManager(new FullyGridLayoutManager(mContext, 2));
        goodsView.addItemDecoration(new MarginDecoration(mContext));
    }

    @OnClick({R.id.confirm_btn, R.id.buy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:      //结算
                // An empty map means nothing is ticked, since every path that removes goods from a
                // shop also drops the shop once it is empty.
                if (checkedGoods.size() != 0) {
                    JieSuan();
                } else {
                    LZToast.getInstance(mContext).showToast("请选择结算商品");
                }
                break;
            case R.id.buy_btn:  //跳转购买
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("index", "0");
                startActivity(intent);
                break;
        }
    }

    /**
     * 全选
     */
    private void allChecked() {
        // The flag stops a second select-all from rebuilding the selection and total; onChecked
        // resets it before ticking the box so that this runs again.
        if (!isAllChecked) {
            checkedGoods.clear();
            addAllGoods();
            adapter.notifyDataSetChanged();
            isAllChecked = true;
        }
    }

    /**
     * 添加全部商品
     */
    private void addAllGoods() {
        // Starting from zero rather than adding to the old total keeps goods that were already
        // ticked from being counted twice.
        allPrice = 0f;
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getGoods().size(); j++) {
                // Goods without a price are left out, as onChecked leaves them out.
                if (datas.get(i).getGoods().get(j).getPrice() == null) {
                    continue;
                }
                // Quantity and price are strings parsed on each use; e.g. quantity "3" at price
                // "4.50" adds 13.5.
                allPrice = allPrice + Integer.valueOf(datas.get(i).getGoods().get(j).getQuantity()) * Float.valueOf(datas.get(i).getGoods().get(j).getPrice());
                if (checkedGoods.get(i) == null) {
                    Map<Integer, Integer> list = new HashMap<>();
                    checkedGoods.put(i, list);
                }
                // The value always equals the key; only the key set is read in this class.
                checkedGoods.get(i).put(j, j);
            }
        }
        setTotalPrice();
    }

    /**
     * 取消全选
     */
    private void allCancel() {
        // Only undoes a select-all that is on, so unticking the box from onChecked leaves a
        // partial selection alone.
        if (isAllChecked) {
            checkedGoods.clear();
            allPrice = 0f;
            setTotalPrice();
            adapter.notifyDataSetChanged();
            isAllChecked = false;
        }
    }

    /**
     * 判断全选状态
     */
    private boolean isAll() {
        // True only when every shop has an entry holding as many goods as the shop has; e.g. shops
        // with 3 and 1 goods and checkedGoods {0:{0,1,2}, 1:{0}} give true. A shop with an
        // unpriced goods never counts as full, because such goods never enter the map.
        boolean isAllCheck = false;
        //选中数量等于店铺数量
        int i = 0;
        if (checkedGoods.size() == datas.size()) {
            for (; i < datas.size(); i++) {
                //每个店铺商品选中数量等于商品总数量
                if (checkedGoods.get(i).size() != datas.get(i).getGoods().size()) {
                    break;
                }
            }
            if (i == datas.size()) {
                isAllCheck = true;
            }
        }
        return isAllCheck;
    }


    /**
     * Empties the list, the selection and the total shown.
     */
    private void emptyList() {
        datas.clear();
        checkedGoods.clear();
        allPrice = 0f;
        setTotalPrice();
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置价格
     */
    public void setTotalPrice() {
        // Rounds half up to two places before LZUtils.priceFormat formats it, e.g. a running total
        // of 19.996 becomes 20.0.
        Float p = new BigDecimal(allPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        totalPriceView.setText("¥ " + LZUtils.priceFormat(p));
    }

    /**
     * 商品选中状态变化
     */
    @Override
    public void onChecked(int position, boolean isChecked, int shopPosition) {
        // Goods without a price are never ticked or counted, but the select-all box is still
        // brought into line below.
        if (datas.get(shopPosition).getGoods().get(position).getPrice() != null) {
            // Adds only when ticked and not already in the map, so a repeated tick callback does
            // not count the goods twice.
            if (isChecked && (checkedGoods.size() == 0 || checkedGoods.get(shopPosition) == null || checkedGoods.get(shopPosition).get(position) == null)) {
                if (checkedGoods.get(shopPosition) == null) {
                    Map<Integer, Integer> list = new HashMap<>();
                    list.put(position, position);
                    checkedGoods.put(shopPosition, list);
                } else {
                    checkedGoods.get(shopPosition).put(position, position);
                }
                allPrice += Integer.valueOf(datas.get(shopPosition).getGoods().get(position).getQuantity()) * Float.valueOf(datas.get(shopPosition).getGoods().get(position).getPrice());
                adapter.notifyItemChanged(shopPosition);
            } else if (checkedGoods.get(shopPosition) != null && checkedGoods.get(shopPosition).get(position) != null) {
                checkedGoods.get(shopPosition).remove(position);
                if (checkedGoods.get(shopPosition).isEmpty()) {
                    // An emptied shop is dropped so that checkedGoods.size() counts only shops
                    // with a ticked goods, as isAll and onClick expect.
                    checkedGoods.remove(shopPosition);
                }
                // Subtracts using the current quantity, so add and decrease must already have kept
                // allPrice in step with quantity changes.
                allPrice = allPrice - Integer.valueOf(datas.get(shopPosition).getGoods().get(position).getQuantity()) * Float.valueOf(datas.get(shopPosition).getGoods().get(position).getPrice());
            }
            setTotalPrice();
        }
        // With everything ticked, the box gets ticked; since isAllChecked was just reset,
        // allChecked then rebuilds the selection and total from scratch. Otherwise the box is
        // unticked while isAllChecked is false, so allCancel does nothing and the partial
        // selection stays.
        if (isAll() && !checkbox.isChecked()) {
            isAllChecked = false;
            checkbox.setChecked(true);
        } else {
            isAllChecked = false;
            checkbox.setChecked(false);
        }
    }

    /**
     * 加
     */
    @Override
    public void add(int position, int shopPosition, boolean isChecked) {
        //存在选中商品
        if (isChecked) {
            // One unit price is added, matching the quantity of one sent below, and only when the
            // goods is ticked.
            allPrice += Float.valueOf(datas.get(shopPosition).getGoods().get(position).getPrice());
            setTotalPrice();
        }
        AddCartGoods addCartGoods = new AddCartGoods();
        // The server gets the change as a delta of one unit, not as the new quantity.
        addCartGoods.setQuantity("1");
        addCartGoods.setSpec(datas.get(shopPosition).getGoods().get(position).getSpec());
        addCartGoods.setGoods_id(datas.get(shopPosition).getGoods().get(position).getGoods_id());
        List<AddCartGoods> goodsList = new ArrayList<>();
        goodsList.add(addCartGoods);
        addCart(goodsList);
    }

    /**
     * 商品减按钮操作
     */
    @Override
    public void decrease(int position, int shopPosition, boolean isChecked, int oldNumber, int curNumber) {
        //存在选中商品
        if (isChecked && curNumber > 0) {
            // Takes off one unit price only while the goods is ticked and its new count is above
            // zero.
            allPrice -= Float.valueOf(datas.get(shopPosition).getGoods().get(position).getPrice());
            setTotalPrice();
        }
        // The server is told only when the old count was above 1, and it gets a delta of -1.
        if (oldNumber > 1) {
            AddCartGoods addCartGoods = new AddCartGoods();
            addCartGoods.setQuantity("-1");
            addCartGoods.setSpec(datas.get(shopPosition).getGoods().get(position).getSpec());
            addCartGoods.setGoods_id(datas.get(shopPosition).getGoods().get(position).getGoods_id());
            List<AddCartGoods> goodsList = new ArrayList<>();
            goodsList.add(addCartGoods);
            addCart(goodsList);
        }
    }

    @Override
    public void delBtn(int position, int shopPosition, boolean isChecked) {
        //存在选中商品
        if (isChecked) {
            // Uses the quantity before deletion; e.g. 2 at 5.00 takes 10.0 off.
            allPrice = allPrice - Integer.valueOf(datas.get(shopPosition).getGoods().get(position).getQuantity()) * Float.valueOf(datas.get(shopPosition).getGoods().get(position).getPrice());
            setTotalPrice();
        }
        // The server delete is requested by the row's cart id before the local list changes.
        DelCart(datas.get(shopPosition).getGoods().get(position).getId());
        datas.get(shopPosition).getGoods().remove(position);
        boolean shopGone = datas.get(shopPosition).getGoods().size() == 0;
        if (shopGone) {
            datas.remove(shopPosition);
        }
        // The selection is kept by position: the goods after the deleted one, and the shops after a dropped shop,
        // move up one place.
        Map<Integer, Map<Integer, Integer>> moved = new HashMap<>();
        for (Map.Entry<Integer, Map<Integer, Integer>> shop : checkedGoods.entrySet()) {
            Map<Integer, Integer> goods = new HashMap<>();
            for (Integer g : shop.getValue().keySet()) {
                // Example: with {0:{0,2}, 1:{1}}, deleting goods 0 of shop 0 while it still has
                // other goods gives {0:{1}, 1:{1}}; if that was shop 0's only goods, the shop is
                // dropped and shop 1 becomes {0:{1}}.
                int at = shop.getKey() == shopPosition && g > position ? g - 1 : g;
                if (shop.getKey() != shopPosition || g != position) {
                    goods.put(at, at);
                }
            }
            if (!goods.isEmpty()) {
                moved.put(shopGone && shop.getKey() > shopPosition ? shop.getKey() - 1 : shop.getKey(), goods);
            }
        }
        checkedGoods.clear();
        checkedGoods.putAll(moved);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and the selection are emptied on every resume and the list refilled by CartIndex.
        // The suggestion view stays visible until a non-empty cart arrives.
        //清除缓存
        emptyList();
        if(datas.size() == 0){
            scrollView.setVisibility(View.VISIBLE);
        }
        getCart();
        // Triggers allCancel, which clears the select-all state if it was on.
        checkbox.setChecked(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Hides the suggestions during a pull-to-refresh; CartIndex shows them again if the cart
        // comes back empty.
        scrollView.setVisibility(View.GONE);
        getCart();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * 添加购物车
     */
    @Override
    public void addCart(List<AddCartGoods> goodsList) {
        presenter.addCart(goodsList);
    }

    /**
     * The returned totals are not used; the running total is kept locally.
     */
    @Override
    public void addCartResult(CartTotal cartTotal) {

    }

    /**
     * 获取购物车
     */
    @Override
    public void getCart() {
        // The answer arrives in CartIndex.
        presenter.getCart();
    }

    /**
     * A null response changes nothing. A non-empty cart replaces datas and hides the suggestions.
     * An empty one empties datas and the selection and shows the suggestions, replacing goodsList
     * only when the server sent goods.
     */
    @Override
    public void CartIndex(CartIndex cart) {
        if (cart != null) {
            if (cart.getCart() != null && cart.getCart().size() != 0) {
                // The selection follows its cart ids, as the server may hold other rows now, and the total is summed
                // again from the quantities the server holds.
                Set<String> picked = new HashSet<>();
                for (Map.Entry<Integer, Map<Integer, Integer>> shop : checkedGoods.entrySet()) {
                    for (Integer goods : shop.getValue().keySet()) {
                        picked.add(datas.get(shop.getKey()).getGoods().get(goods).getId());
                    }
                }
                datas.clear();
                datas.addAll(cart.getCart());
                checkedGoods.clear();
                allPrice = 0f;
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).getGoods().size(); j++) {
                        CartGoods item = datas.get(i).getGoods().get(j);
                        if (picked.contains(item.getId())) {
                            if (checkedGoods.get(i) == null) {
                                checkedGoods.put(i, new HashMap<>());
                            }
                            checkedGoods.get(i).put(j, j);
                            allPrice += Integer.valueOf(item.getQuantity()) * Float.valueOf(item.getPrice());
                        }
                    }
                }
                setTotalPrice();
                adapter.notifyDataSetChanged();
                scrollView.setVisibility(View.GONE);

            } else {
                emptyList();
                scrollView.setVisibility(View.VISIBLE);
                // Suggestions are replaced only when the response carries some; otherwise the
                // previous ones stay.
                if(cart.getGoods() != null && cart.getGoods().size() !=0){
                    goodsList.clear();
                    goodsList.addAll(cart.getGoods());
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }
        // Cleared on any answer, so a later failure can start one more reload.
        reload = false;
    }

    /**
     * 结算
     */
    @Override
    public void JieSuan() {
        // Checkout needs a signed-in user; without one, the login screen opens and the selection
        // stays as it is.
        if(UserManager.getInstance().getUser() != null) {
            List<CartGoods> cartGoodses = new ArrayList<>();
            // Goods are collected by shop and position from checkedGoods; HashMap iteration gives
            // no fixed order.
            for (Map.Entry<Integer, Map<Integer, Integer>> shopGoods : checkedGoods.entrySet()) {
                for (Map.Entry<Integer, Integer> goods : shopGoods.getValue().entrySet()) {
                    cartGoodses.add(datas.get(shopGoods.getKey()).getGoods().get(goods.getKey()));
                }
            }
            // The loading overlay stays up until JieSuanCartGoods or error hides it.
            presenter.jieSuan(cartGoodses, "1", "");
            loading.setVisibility(View.VISIBLE);
        }else {
            LZToast.getInstance(mContext).showToast("请先登录");
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 删除购物车商品
     */
    @Override
    public void DelCart(String cartId) {
        presenter.deleteCart(cartId);
    }

    @Override
    public void JieSuanCartGoods(JieSuanCart jiesuan) {
        loading.setVisibility(View.GONE);
        // The cart view is emptied even when the result is null; onResume loads it again when the
        // fragment comes back.
        emptyList();
        if (jiesuan != null) {
            Intent intent = new Intent(mContext, OrderConfirmActivity.class);
            Bundle bundle = new Bundle();
            // The whole result is passed on under "cartInfo" as a Serializable.
            bundle.putSerializable("cartInfo", jiesuan);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void DelCartResult(Object object) {

    }

    /**
     * A refused change or checkout hides the overlay and loads the cart as the server holds it; a failed load is not
     * retried.
     */
    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
        // The flag is set before asking, and only CartIndex clears it, so a failure of the reload
        // itself starts no other one.
        if (!reload) {
            reload = true;
            getCart();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posts the "set-color" event with 101 each time this page becomes visible.
            RxBus.get().post("set-color", 101);
        }
    }
}
