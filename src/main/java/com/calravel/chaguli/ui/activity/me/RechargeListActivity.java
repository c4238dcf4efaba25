/*
 * Shows the recharge packages in a RecyclerView. initView builds an inline RecycleViewBaseAdapter
 * over datas and asks the presenter for page 0 once; the presenter answers through RechargeList or
 * error. Each row uses Android's two-line list item, with the price and credited amount in text1
 * and the memo in text2.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.me.Recharge;
import com.calravel.chaguli.model.me.RechargeMoney;
import com.calravel.chaguli.mvp.interactor.me.RechargeInteractor;
import com.calravel.chaguli.mvp.presenter.me.RechargePresenter;
import com.calravel.chaguli.mvp.viewer.me.RechargeListViewer;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge packages; a tap opens RechargeActivity with the package id.
 */
public class RechargeListActivity extends BaseActivity implements RechargeListViewer {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @AIPresenter(interactor = RechargeInteractor.class, presenter = RechargePresenter.class)
    RechargePresenter presenter;

    /**
     * The adapter shares this list, not a copy, so rows change only by clearing or refilling it
     * here and then notifying the adapter.
     */
    private final List<Recharge> datas = new ArrayList<>();
    private RecycleViewBaseAdapter<Recharge> adapter;

    @Override
    public int _ContentView() {
        return R.layout.activity_recharge_list;
    }

    @Override
    public void initView() {
        initTitle("充值中心");
        adapter = new RecycleViewBaseAdapter<Recharge>(datas, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(RecycleViewHolder holder, Recharge item) {
                holder.setText(android.R.id.text1, "充 ¥ " + LZUtils.priceFormat(Double.valueOf(item.getPrice())) + "  到账 ¥ " + LZUtils.priceFormat(Double.valueOf(item.getMoney())))
                        .setText(android.R.id.text2, item.getMemo());
            }
        };
        // The package id goes in the id extra, which is the key RechargeActivity.initView reads.
        adapter.setListener(position -> startActivity(new Intent(context, RechargeActivity.class).putExtra("id", datas.get(position).getId())));
        list.setLayoutManager(new FullyLinearLayoutManager(this));
        list.setAdapter(adapter);
        getRechargeList();
    }

    @Override
    public void getRechargeList() {
        loading.setVisibility(View.VISIBLE);
        // Only page 0 is ever requested; this screen has no paging and does not reload on resume.
        presenter.RechargeList(0);
    }

    @Override
    public void RechargeList(RechargeMoney rechargeMoney) {
        loading.setVisibility(View.GONE);
        // Cleared first so that each reply replaces the rows; a null reply or a null list leaves
        // the list empty.
        datas.clear();
        if (rechargeMoney != null && rechargeMoney.getList() != null) {
            datas.addAll(rechargeMoney.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hides loading after the base error handling, so a failed request does not leave it
        // spinning.
        loading.setVisibility(View.GONE);
    }
}
