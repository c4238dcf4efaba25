/*
 * Shows balance records page by page, using the datas list, adapter and currentPage inherited from
 * BaseListActivity. Resume, pull-to-refresh and load-more all call getRechargeDetail with the
 * current page. RechargePresenter answers through RechargeDetail. That method replaces the list on
 * page 0 and appends to it on later pages. A null answer shows the empty state on page 0 and the
 * "more" view after that.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.RechargeDetail;
import com.calravel.chaguli.mvp.interactor.me.RechargeInteractor;
import com.calravel.chaguli.mvp.presenter.me.RechargePresenter;
import com.calravel.chaguli.mvp.viewer.me.RechargeDetailViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class BalanceDetailActivity extends BaseListActivity<RechargeDetail> implements RechargeDetailViewer {


    @AIPresenter(interactor = RechargeInteractor.class, presenter = RechargePresenter.class)
    RechargePresenter presenter;


    @Override
    public void initView() {
        super.initView();
        initTitle("余额明细");
        adapter = new RecycleViewBaseAdapter<RechargeDetail>(datas, R.layout.balance_detail_item) {
            @Override
            public void convert(RecycleViewHolder holder, RechargeDetail rechargeDetail) {
                // Gives each row full width and wrap-content height so it fills the list
                // horizontally.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                holder.setText(R.id.name, rechargeDetail.getContent())
                        .setText(R.id.time, rechargeDetail.getAdd_time())
                        .setText(R.id.money, "+" + rechargeDetail.getPrice());
            }
        };
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume.
        currentPage = 0;
        getRechargeDetail();
    }

    @Override
    public void onRefresh() {
        // getRechargeDetail reads currentPage only after super returns.
        super.onRefresh();
        getRechargeDetail();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getRechargeDetail();
    }

    @Override
    public void getRechargeDetail() {
        // The second argument is always sent as an empty string.
        presenter.RechargeDetail(currentPage, "");
    }

    @Override
    public void RechargeDetail(List<RechargeDetail> rechargeDetails) {
        if (rechargeDetails != null) {
            // Page 0 replaces what is shown, e.g. a resume clears old rows before adding the new
            // page. Later pages are appended.
            if (currentPage == 0) {
                datas.clear();
            }
            datas.addAll(rechargeDetails);
            adapter.notifyDataSetChanged();
        } else {
            // Null on the first page means there are no records at all. Null on a later page shows
            // the "more" view instead.
            if (currentPage == 0) {
                isEmpty();
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }
}
