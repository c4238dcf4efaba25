/*
 * Shows the user's points history as a paged list. Resume, refresh and load-more all call
 * getDetail, which passes currentPage to the presenter. The presenter answers through getResult,
 * which fills the datas list that the adapter renders. currentPage, datas, adapter and more come
 * from BaseListActivity.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Integral;
import com.calravel.chaguli.mvp.interactor.me.IntegralInteractor;
import com.calravel.chaguli.mvp.presenter.me.IntegralPresenter;
import com.calravel.chaguli.mvp.viewer.me.IntegralDetailViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class IntegralDetailActivity extends BaseListActivity<Integral> implements IntegralDetailViewer {
    @AIPresenter(interactor = IntegralInteractor.class, presenter = IntegralPresenter.class)
    IntegralPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        initTitle("积分明细");
        // Each row shows the memo, the time and the amount, and the amount's sign decides how it
        // is styled.
        adapter = new RecycleViewBaseAdapter<Integral>(datas, R.layout.balance_detail_item) {
            @Override
            public void convert(RecycleViewHolder holder, Integral integral) {
                // Makes each row take the full list width and only the height its content needs.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
                holder.setText(R.id.name, integral.getMemo())
                        .setText(R.id.time, integral.getAdd_time())
                        .setText(R.id.money,integral.getIntegral());
                // An amount containing "-" keeps its text and is coloured price_color. Anything
                // else is rewritten with a "+" prefix and coloured green, so "20" becomes "+20".
                if (integral.getIntegral().contains("-")){
                    ((TextView) holder.getView(R.id.money)).setTextColor(IntegralDetailActivity.this.getResources().getColor(R.color.price_color));
                }else {
                    holder.setText(R.id.money,"+"+integral.getIntegral());
                    ((TextView) holder.getView(R.id.money)).setTextColor(IntegralDetailActivity.this.getResources().getColor(R.color.green));
                }
            }
        };
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is reloaded each time the screen comes back to the foreground.
        currentPage = 0;
        getDetail();
    }

    @Override
    public void onRefresh() {
        // super.onRefresh() runs before the fetch, so any paging state it changes is in place when
        // getDetail reads currentPage.
        super.onRefresh();
        getDetail();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getDetail();
    }

    @Override
    public void getDetail() {
        presenter.getDetail(currentPage);
    }

    @Override
    public void getResult(List<Integral> integralList) {
        // A null list means there is no data: page 0 shows the empty state, and later pages make
        // the more view visible.
        if (integralList != null) {
            // Clearing only on page 0 means a first-page load replaces the rows, while later pages
            // are appended.
            if (currentPage == 0)
                datas.clear();
            datas.addAll(integralList);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0)
                isEmpty();
            else
                more.setVisibility(View.VISIBLE);
        }
    }
}
