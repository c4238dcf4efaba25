/*
 * Lists the user's payout accounts in two modes, chosen by the "choose" extra. In choose mode a
 * tapped account is returned to the caller, such as ApplyWithdrawActivity, with setResult.
 * Otherwise the tap opens AddBankActivity to edit it. The title bar action opens AddBankActivity
 * with type "1" to add an account, and editing passes type "2" with the Bank in a Bundle. Paging
 * follows the same reload-on-resume pattern as the other list screens. Deleting removes the row
 * locally and asks BankPresenter to delete it on the server.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calravel.chaguli.model.me.Bank;
import com.calravel.chaguli.mvp.interactor.me.BankInteractor;
import com.calravel.chaguli.mvp.presenter.me.BankPresenter;
import com.calravel.chaguli.mvp.viewer.me.BankListViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.adapter.BankAdapter;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class BankListActivity extends BaseListActivity<Bank> implements BankListViewer {

    @AIPresenter(interactor = BankInteractor.class, presenter = BankPresenter.class)
    BankPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        initTitle("提现账户");
        titleBar.setRightText("添加");
        titleBar.setRightTextViewOnClick(v -> {
            Intent intent = new Intent(getContext(), AddBankActivity.class);
            // Type "1" marks add mode, and the edit path sends "2".
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        adapter = new BankAdapter(datas);
        adapter.setListener(position -> {
            // The launching intent is checked on each tap, so the mode is fixed by how the screen
            // was opened.
            if ("1".equals(getIntent().getStringExtra("choose"))) {//选择提现账户
                Intent intent = new Intent();
                // These extra keys must match those read by the caller's onActivityResult.
                intent.putExtra("acountId", datas.get(position).getId());
                intent.putExtra("bankName", datas.get(position).getBank_name());
                intent.putExtra("bankNum", datas.get(position).getCard_number());
                intent.putExtra("name", datas.get(position).getName());
                intent.putExtra("mobile", datas.get(position).getMobile());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                //编辑银行信息
                Intent intent = new Intent(getContext(), AddBankActivity.class);
                Bundle bundle = new Bundle();
                // The whole Bank object is passed as a Serializable so the editor can prefill it.
                bundle.putSerializable("bank", datas.get(position));
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ((BankAdapter) adapter).setDelListener(position -> {
            deleteBank(datas.get(position).getId());
            datas.remove(position);
            adapter.notifyItemRemoved(position);
        });
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        // Refresh shows for at least 1800 ms, and horizontal drags do not start a pull-to-refresh.
        ptrFrameLayout.setLoadingMinTime(1800);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        setPtrFrameLayoutEnable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the first page on resume shows accounts added or edited in AddBankActivity.
        currentPage = 0;
        getBankList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getBankList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getBankList();
    }

    @Override
    public void getBankList() {
        presenter.getBankList(currentPage);
    }

    @Override
    public void deleteBank(String bankId) {
        presenter.deleteBank(bankId);
    }

    @Override
    public void BankListResult(List<Bank> bankList) {
        if (bankList != null) {
            // Page 0 replaces the list and later pages append to it.
            if (currentPage == 0)
                datas.clear();
            datas.addAll(bankList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the empty state, and a null later page shows the "more"
            // view.
            if (currentPage == 0)
                isEmpty();
            else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void deleteResult(Object result) {
        // Only a toast is shown here, because the row was already removed when delete was tapped.
        LZToast.getInstance(context).showToast("删除成功");
    }
}
