/*
 * Searches orders by the text in the title bar's search box, shows the results page by page and
 * opens an order's detail screen on a tap. The right-hand button and the keyboard search key both
 * reset to page 0 and call getList. Refresh and load-more call getList too. getList shows the
 * loading view, sends the URL-encoded text and page to the presenter, and hides the keyboard.
 * getResult hides the loading view again and replaces or appends rows.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.mvp.interactor.factory.ShopOrderInteractor;
import com.calravel.chaguli.mvp.presenter.factory.ShopOrderPresenter;
import com.calravel.chaguli.mvp.viewer.factory.ShopOrderViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.adapter.ShopOrderListAdapter;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 搜索订单
 */
public class SearchOrderActivity extends BaseListActivity<Order> implements ShopOrderViewer, ShopOrderListAdapter.AdapterItemListener {
    @AIPresenter(interactor = ShopOrderInteractor.class, presenter = ShopOrderPresenter.class)
    ShopOrderPresenter presenter;
    /**
     * Holds the encoded text of the last request. For example, "a b" becomes "a+b", and non-ASCII
     * characters become percent-encoded UTF-8 bytes.
     */
    private String keyword = "";

    @Override
    public void initView() {
        super.initView();
        initTitle("");
        titleBar.setSearchViewVisible();
        titleBar.getSearchView().setHint("搜索商品");
        titleBar.setRightText("搜订单");
        // The right-hand button and the keyboard search key both start a search, from page 0.
        titleBar.setRightTextViewOnClick(v -> {
            currentPage = 0;
            getList();
        });
        titleBar.getSearchView().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        titleBar.getSearchView().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentPage = 0;
                getList();
            }
            // Returning false leaves the editor action unconsumed, so the editor's default
            // handling for the key may still run.
            return false;
        });
        // The cast is needed because the adapter field has the base adapter type, and
        // setAdapterItemListener is declared on ShopOrderListAdapter.
        adapter = new ShopOrderListAdapter(datas);
        ((ShopOrderListAdapter) adapter).setAdapterItemListener(this);
        // A row tap opens the detail screen with that row's order id under "orderId".
        adapter.setListener(position -> {
            Intent intent = new Intent(getContext(), ShopOrderDetailActivity.class);
            intent.putExtra("orderId", datas.get(position).getId());
            startActivity(intent);
        });
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        mRecycleView.addItemDecoration(new MarginDecoration3(context));
        mRecycleView.setAdapter(adapter);
        mRecycleView.setBackgroundColor(getResources().getColor(R.color.commom_bg));
    }

    @Override
    public void onItemClick(int mPosition, int position) {
        Intent intent;
        intent = new Intent(getContext(), ShopOrderDetailActivity.class);
        intent.putExtra("orderId", datas.get(mPosition).getId());
        startActivity(intent);

    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The page requested is currentPage as super.onLoad() leaves it.
        getList();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getList();

    }

    @Override
    public void getList() {
        // getResult hides this loading view when the response arrives.
        loading.setVisibility(View.VISIBLE);
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run.
            keyword = URLEncoder.encode(titleBar.getSearchContent(), "utf-8");
            presenter.getList(currentPage, "", keyword);
            // Hides the soft keyboard once a search has been sent, through the window's token, as no
            // view may hold focus on a refresh or next page.
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getResult(List<Order> orderList) {
        loading.setVisibility(View.GONE);
        // The first page replaces the rows, and a null first page empties them and shows the
        // empty state; later pages append, and a null later page shows the more view.
        if (currentPage == 0) {
            datas.clear();
            if (orderList == null) {
                adapter.notifyDataSetChanged();
                isEmpty();
            } else {
                // Hides any empty state left from an earlier search that found nothing.
                emptyLayout.setVisibility(View.GONE);
                datas.addAll(orderList);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (orderList == null) {
                more.setVisibility(View.VISIBLE);
            } else {
                // New rows are inserted after the existing ones and only that range is notified.
                // For example, with 10 rows and a page of 10, it notifies positions 10 to 19.
                int size = datas.size();
                datas.addAll(size, orderList);
                adapter.notifyItemRangeInserted(size, orderList.size());
                more.setVisibility(View.GONE);
            }
        }
    }
}
