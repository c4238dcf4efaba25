package com.calravel.chaguli.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.cart.AddCartGoods;
import com.calravel.chaguli.model.cart.CartTotal;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.model.order.OrderGoods;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.interactor.order.OrderInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsCartPresenter;
import com.calravel.chaguli.mvp.presenter.order.OrderPresenter;
import com.calravel.chaguli.mvp.viewer.goods.AddGoodsCartViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderCancelViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderListViewer;
import com.calravel.chaguli.mvp.viewer.order.OrderShouhuoViewer;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.me.OrderDetailActivity;
import com.calravel.chaguli.ui.activity.me.RefundActivity;
import com.calravel.chaguli.ui.adapter.OrderListAdapter;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's orders of one status (a code or a comma list such as "3,4"), reloaded from the
 * first page on every resume.
 */
public class OrderListFragment extends BaseListFragment<Order> implements OrderListViewer, OrderCancelViewer,
        OrderShouhuoViewer, AddGoodsCartViewer, OrderListAdapter.AdapterItemListener {
    private static final String ARG_STATUS = "status";

    @AIPresenter(interactor = OrderInteractor.class, presenter = OrderPresenter.class)
    OrderPresenter presenter;
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsCartPresenter.class)
    GoodsCartPresenter cartPresenter;

    private String status;
    private String orderId;

    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments() == null ? "-100" : getArguments().getString(ARG_STATUS);
    }

    @Override
    public int _ContentView() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new OrderListAdapter(datas);
        ((OrderListAdapter) adapter).setAdapterItemListener(this);
        adapter.setListener(this::toDetail);
        mRecycleView.addItemDecoration(new MarginDecoration3(mContext));
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 0;
        getList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getList();
    }

    @Override
    public void getList() {
        loading.setVisibility(View.VISIBLE);
        presenter.getList(currentPage, status);
    }

    @Override
    public void ListResult(List<Order> orders) {
        loading.setVisibility(View.GONE);
        if (currentPage == 0) {
            datas.clear();
            if (orders != null) {
                datas.addAll(orders);
            }
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            footerView.setVisibility(View.GONE);
        } else if (orders == null || orders.isEmpty()) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            int size = datas.size();
            datas.addAll(orders);
            adapter.notifyItemRangeInserted(size, orders.size());
        }
    }

    private void toDetail(int index) {
        startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("orderId", datas.get(index).getId()));
    }

    @Override
    public void onItemClick(int index, int position) {
        toDetail(index);
    }

    /**
     * No request pays an existing order, so the order's detail opens.
     */
    @Override
    public void onPay(int index) {
        toDetail(index);
    }

    @Override
    public void onCancel(int index, String status, String content) {
        confirm(content, () -> {
            orderId = datas.get(index).getId();
            orderCancel();
        });
    }

    @Override
    public void onShouhuo(int index, String status, String content) {
        confirm(content, () -> {
            orderId = datas.get(index).getId();
            orderShouhuo();
        });
    }

    @Override
    public void onRefund(int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", datas.get(index));
        startActivity(new Intent(mContext, RefundActivity.class).putExtra("type", 1).putExtras(bundle));
    }

    /**
     * Puts the order's goods in the cart again and shows the cart.
     */
    @Override
    public void onAgain(int index) {
        List<AddCartGoods> list = new ArrayList<>();
        List<OrderGoods> goods = datas.get(index).getGoods();
        if (goods != null) {
            for (OrderGoods g : goods) {
                AddCartGoods cartGoods = new AddCartGoods();
                cartGoods.setGoods_id(g.getGoods_id());
                cartGoods.setQuantity(g.getQuantity());
                cartGoods.setSpec(g.getSpec());
                list.add(cartGoods);
            }
        }
        if (!list.isEmpty()) {
            addCart(list);
        }
    }

    private void confirm(String message, Runnable action) {
        new AlertDialog.Builder(mContext).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> action.run())
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    public void orderCancel() {
        presenter.orderCancel(orderId);
    }

    @Override
    public void cancelResult(Object object) {
        LZToast.getInstance(mContext).showToast("订单已取消");
        onRefresh();
    }

    @Override
    public void orderShouhuo() {
        presenter.orderShouhuo(orderId);
    }

    @Override
    public void shouhuoResult(Object object) {
        LZToast.getInstance(mContext).showToast("确认收货成功");
        onRefresh();
    }

    @Override
    public void addCart(List<AddCartGoods> goodsList) {
        cartPresenter.addCart(goodsList);
    }

    @Override
    public void addCartResult(CartTotal cartTotal) {
        startActivity(new Intent(mContext, MainActivity.class).putExtra("index", "3"));
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
