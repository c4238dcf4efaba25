/*
 * Paged list of commission records. onResume resets to page 0 and fetches; refresh and load-more
 * from BaseListActivity run their base logic and fetch the page in currentPage. The presenter
 * answers through commissionResult, which replaces the shared datas on page 0 and appends on later
 * pages before notifying the adapter, or shows the empty or more view when no data arrives.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Commission;
import com.calravel.chaguli.mvp.interactor.me.CommissionInteractor;
import com.calravel.chaguli.mvp.presenter.me.CommissionPresenter;
import com.calravel.chaguli.mvp.viewer.me.CommissionViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class CommissionDetailActivity extends BaseListActivity<Commission> implements CommissionViewer {

    @AIPresenter(interactor = CommissionInteractor.class, presenter = CommissionPresenter.class)
    CommissionPresenter presenter;


    @Override
    public void initView() {
        super.initView();
        initTitle("佣金明细");
        // Built over the base class's datas list, so the clear and addAll in commissionResult
        // reach the screen through notifyDataSetChanged.
        adapter = new RecycleViewBaseAdapter<Commission>(datas, R.layout.balance_detail_item) {
            @Override
            public void convert(RecycleViewHolder holder, Commission item) {
                // Row forced to full width and content height.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
                holder.setText(R.id.name, item.getMemo())
                        .setText(R.id.time, item.getAdd_time())
                        .setText(R.id.money, item.getCommission());
                // Colour follows the sign in the text: "-5.00" shows in price_color, "5.00" in
                // green.
                if (item.getCommission().contains("-")) {
                    ((TextView) holder.getView(R.id.money)).setTextColor(getResources().getColor(R.color.price_color));
                } else {
                    ((TextView) holder.getView(R.id.money)).setTextColor(getResources().getColor(R.color.green));
                }
                // Status "1" means settled (green); any other value shows as unsettled in
                // price_color.
                if (item.getStatus().equals("1")) {
                    holder.setText(R.id.status, "(已结算)");
                    ((TextView) holder.getView(R.id.status)).setTextColor(getResources().getColor(R.color.green));
                } else {
                    holder.setText(R.id.status, "(未结算)");
                    ((TextView) holder.getView(R.id.status)).setTextColor(getResources().getColor(R.color.price_color));
                }

            }
        };

        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that coming back to the screen reloads from the first page and commissionResult
        // drops the old rows.
        currentPage = 0;
        getCommissionList();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        getCommissionList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getCommissionList();
    }

    @Override
    public void getCommissionList() {
        // Asks for the page held in currentPage; the rows come back later through
        // commissionResult.
        presenter.CommissionList(currentPage);
    }

    @Override
    public void commissionResult(List<Commission> data) {
        // Null data means nothing came back: on page 0 the empty state is shown, on later pages
        // the more view is made visible. A non-null empty list on page 0 clears the rows without
        // the empty state.
        if (data != null) {
            // E.g. page 0 replaces the list, page 2 appends to what pages 0 and 1 loaded.
            if (currentPage == 0)
                datas.clear();
            datas.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0)
                isEmpty();
            else
                more.setVisibility(View.VISIBLE);
        }
    }


}
