/*
 * Shows one page at a time of order income entries, either settled or unsettled depending on the
 * "type" intent extra. initView reads that extra, sets the title and builds an adapter that fills
 * each row with the order number, amount and a status label. onResume, onRefresh and onLoad each
 * request the current page from the presenter through getOkIncome or getNotOkIncome. The matching
 * result method, okIncome or notokIncome, replaces the rows on page 0 and appends them on later
 * pages.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.shop.IncomeList;
import com.calravel.chaguli.mvp.interactor.factory.IncomeInteractor;
import com.calravel.chaguli.mvp.presenter.factory.IncomePresenter;
import com.calravel.chaguli.mvp.viewer.factory.IncomeViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

/**
 * 订单收益列表
 */
public class IncomeListActivity extends BaseListActivity<IncomeList> implements IncomeViewer {

    @AIPresenter(interactor = IncomeInteractor.class, presenter = IncomePresenter.class)
    IncomePresenter presenter;
    /**
     * Holds the intent extra. "1" picks the settled request and label, and any other value picks
     * the unsettled ones.
     */
    private String type;

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");

        // Only "1" and "2" set a title, so any other value leaves the title unset while still
        // loading the unsettled list.
        switch (type) {
            case "1":
                initTitle("已结算收入");
                break;
            case "2":
                initTitle("未结算收入");
                break;
        }
        scrollerView.setOnScrollChangedListener(this);
        setPtrFrameLayoutEnable();
        adapter = new RecycleViewBaseAdapter<IncomeList>(datas, R.layout.income_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, IncomeList incomeList) {
                // Each bound row gets full width and content height, replacing any layout params
                // the inflated item carried.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                // The amount is shown after a yuan sign and a space, so a money value of 12.5
                // shows as "¥ 12.5".
                holder.setText(R.id.order_income, incomeList.getOrder_sn())
                        .setText(R.id.price_view, "¥ " + incomeList.getMoney());
                if (type.equals("1")) {
                    holder.setText(R.id.status, "已结算");
                } else {
                    holder.setText(R.id.status, "未结算");
                }
            }
        };

        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen returns to the foreground, so the list
        // reflects changes made elsewhere.
        currentPage = 0;
        if (type.equals("1")) {
            getOkIncome();
        } else {
            getNotOkIncome();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page requested is currentPage as super.onRefresh() leaves it.
        if (type.equals("1")) {
            getOkIncome();
        } else {
            getNotOkIncome();
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The page requested is currentPage as super.onLoad() leaves it.
        if (type.equals("1")) {
            getOkIncome();
        } else {
            getNotOkIncome();
        }
    }


    @Override
    public void getOkIncome() {
        presenter.okIncome(currentPage);
    }

    @Override
    public void getNotOkIncome() {
        presenter.notokIncome(currentPage);
    }

    @Override
    public void okIncome(List<IncomeList> okIncomes) {
        // A non-null list replaces the rows on page 0 and is appended on later pages. A null list
        // shows the empty state on page 0 and the more view on later pages.
        if (okIncomes != null) {
            if (currentPage == 0) datas.clear();
            datas.addAll(okIncomes);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0)
                isEmpty();
            else more.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notokIncome(List<IncomeList> notokIncomes) {
        // Follows the same page-0 and null rules as okIncome, for unsettled entries.
        if (notokIncomes != null) {
            if (currentPage == 0) datas.clear();
            datas.addAll(notokIncomes);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0)
                isEmpty();
            else more.setVisibility(View.VISIBLE);
        }
    }
}
