/*
 * Shows one of three paged money lists chosen by the "type" intent extra: "1" and "2" load
 * withdrawal history through the presenter's withdrawHistory, and any other value loads the
 * frozen-amount list through freezeMoney. Every trigger funnels into the same routing: onResume,
 * pull-to-refresh and load-more all branch on type. Results come back through historyResult or
 * freezeMoney, which share the datas list and the adapter with the base list activity. The
 * currentPage field, inherited from the base class, decides whether a result replaces the list or
 * is appended to it.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Withdraw;
import com.calravel.chaguli.mvp.interactor.me.WithdrawInteractor;
import com.calravel.chaguli.mvp.presenter.me.WithdrawPresenter;
import com.calravel.chaguli.mvp.viewer.me.WithdrawHistoryViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class WithdrawHistoryActivity extends BaseListActivity<Withdraw> implements WithdrawHistoryViewer {
    @AIPresenter(interactor = WithdrawInteractor.class, presenter = WithdrawPresenter.class)
    WithdrawPresenter presenter;
    /**
     * Holds the intent extra "type". Every later branch compares it with "1" and "2", so it must
     * be set by initView before onResume runs.
     */
    private String type;
    @Override
    public void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        // Switching on a String throws NullPointerException when the extra is absent, so callers
        // must always pass "type". A value other than "1", "2" or "3" leaves the title unset but
        // still loads the frozen-amount list.
        switch (type) {
            case "1":
                initTitle("提现历史记录");
                break;
            case "2":
                initTitle("提现记录");
                break;
            case "3":
                initTitle("不可用金额");
                break;
        }

        adapter = new RecycleViewBaseAdapter<Withdraw>(datas, R.layout.withdraw_history_item) {
            @Override
            public void convert(RecycleViewHolder holder, Withdraw item) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                holder.setText(R.id.title, item.getTitle())
                        .setText(R.id.withdraw_status, item.getStatus_name())
                        .setText(R.id.time, item.getAdd_time())
                        .setText(R.id.money, "¥ " + item.getWithdraw_money());
                // Status values "0", "-1" and "2" show the status and amount in price_color, and
                // every other status shows them in green. For example, a row with status "1" is
                // drawn green.
                if (item.getStatus().equals("0") || item.getStatus().equals("-1") ||item.getStatus().equals("2")) {
                    ((TextView) holder.getView(R.id.withdraw_status)).setTextColor(WithdrawHistoryActivity.this.getResources().getColor(R.color.price_color));
                    ((TextView) holder.getView(R.id.money)).setTextColor(WithdrawHistoryActivity.this.getResources().getColor(R.color.price_color));
                } else {
                    ((TextView) holder.getView(R.id.withdraw_status)).setTextColor(WithdrawHistoryActivity.this.getResources().getColor(R.color.green));
                    ((TextView) holder.getView(R.id.money)).setTextColor(WithdrawHistoryActivity.this.getResources().getColor(R.color.green));
                }

            }
        };

        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads the first page every time the screen returns to the foreground, so the list
        // reflects changes made elsewhere.
        currentPage = 0;
        if (type.equals("1")) {
            withdrawHistory();
        } else if (type.equals("2")) {
            withdrawHistory();
        } else {
            getFreezeMoney();
        }
    }

    /**
     * Relies on super.onRefresh to have set currentPage before the request goes out, so that
     * historyResult clears the list when the page is 0.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (type.equals("1")) {
            withdrawHistory();
        } else if (type.equals("2")) {
            withdrawHistory();
        } else {
            getFreezeMoney();
        }
    }

    @Override
    public void onLoad() {
        // The base class's onLoad runs first so that the request uses whatever currentPage it has
        // set for the next page.
        super.onLoad();
        if (type.equals("1")) {
            withdrawHistory();
        } else if (type.equals("2")) {
            withdrawHistory();
        } else {
            getFreezeMoney();
        }
    }

    @Override
    public void withdrawHistory() {
        // The type is passed through to the presenter unchanged. For any other type this method
        // sends no request, which is why callers route those types to getFreezeMoney instead.
        if (type.equals("1")) {
            presenter.withdrawHistory(currentPage, "1");
        } else if (type.equals("2")) {
            presenter.withdrawHistory(currentPage, "2");
        }
    }

    @Override
    public void getFreezeMoney() {
        presenter.freezeMoney(currentPage);
    }

    /**
     * For page 0 the list is cleared and replaced; later pages are appended. A non-null empty list
     * appends nothing and changes no view. A null result on page 0 shows the empty state; a null
     * result on a later page reveals the "more" view.
     */
    @Override
    public void historyResult(List<Withdraw> withdraw) {
        if (withdraw != null) {
            if (currentPage == 0) {
                datas.clear();
            }
            datas.addAll(withdraw);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0) {
                isEmpty();
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same replace-or-append rule as historyResult, so both request paths update datas in
     * the same way.
     */
    @Override
    public void freezeMoney(List<Withdraw> withdraw) {
        if (withdraw != null) {
            if (currentPage == 0) {
                datas.clear();
            }
            datas.addAll(withdraw);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0) {
                isEmpty();
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }
}
