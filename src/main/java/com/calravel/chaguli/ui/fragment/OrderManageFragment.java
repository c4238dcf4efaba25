package com.calravel.chaguli.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.interactor.factory.ShopOrderInteractor;
import com.calravel.chaguli.mvp.presenter.factory.ShopOrderPresenter;
import com.calravel.chaguli.mvp.viewer.factory.ShopOrderViewer;
import com.calravel.chaguli.ui.activity.factory.ShopOrderDetailActivity;
import com.calravel.chaguli.ui.adapter.ShopOrderListAdapter;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

/**
 * The shop's orders of one status (a code or a comma list such as "3,4"), reloaded from the
 * first page on every resume; a row opens ShopOrderDetailActivity.
 */
public class OrderManageFragment extends BaseListFragment<Order> implements ShopOrderViewer, ShopOrderListAdapter.AdapterItemListener {
    private static final String ARG_STATUS = "status";

    @AIPresenter(interactor = ShopOrderInteractor.class, presenter = ShopOrderPresenter.class)
    ShopOrderPresenter presenter;

    private String status;

    public static OrderManageFragment newInstance(String status) {
        OrderManageFragment fragment = new OrderManageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments() == null ? "" : getArguments().getString(ARG_STATUS);
    }

    @Override
    public int _ContentView() {
        return R.layout.fragment_order_manage;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new ShopOrderListAdapter(datas);
        ((ShopOrderListAdapter) adapter).setAdapterItemListener(this);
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
        presenter.getList(currentPage, status, "");
    }

    @Override
    public void getResult(List<Order> orderList) {
        loading.setVisibility(View.GONE);
        if (currentPage == 0) {
            datas.clear();
            if (orderList != null) {
                datas.addAll(orderList);
            }
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            footerView.setVisibility(View.GONE);
        } else if (orderList == null || orderList.isEmpty()) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            int size = datas.size();
            datas.addAll(orderList);
            adapter.notifyItemRangeInserted(size, orderList.size());
        }
    }

    private void toDetail(int index) {
        startActivity(new Intent(mContext, ShopOrderDetailActivity.class).putExtra("orderId", datas.get(index).getId()));
    }

    @Override
    public void onItemClick(int adapterPosition, int itemPosition) {
        toDetail(adapterPosition);
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
