/*
 * Shows a shop's income summary and links to the withdrawal and income-detail screens. Each time
 * the screen resumes, it asks the presenter for fresh figures; getResult stores the Income and
 * writes four amounts, each prefixed with the yen sign. Clicks are dispatched by view id: applying
 * to withdraw is allowed only once a positive withdrawable amount has arrived, and the other four
 * targets open one of two list screens with a type code.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.shop.Income;
import com.calravel.chaguli.mvp.interactor.factory.ShopInteractor;
import com.calravel.chaguli.mvp.presenter.factory.ShopPresenter;
import com.calravel.chaguli.mvp.viewer.factory.ShopIncomeViewer;
import com.calravel.chaguli.ui.activity.me.ApplyWithdrawActivity;
import com.calravel.chaguli.ui.activity.me.WithdrawHistoryActivity;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class IncomeActivity extends BaseActivity implements ShopIncomeViewer {

    @AIPresenter(
            interactor = ShopInteractor.class,
            presenter = ShopPresenter.class
    )
    ShopPresenter presenter;

    @BindView(R.id.can_withdraw_money)
    TextView canWithdrawMoney;
    @BindView(R.id.freeze_income)
    TextView freezeIncome;
    @BindView(R.id.ok_income)
    TextView okIncome;
    @BindView(R.id.notok_income)
    TextView notokIncome;

    /**
     * Null until the first getResult call; read by the withdraw button.
     */
    private Income income;

    @Override
    public int _ContentView() {
        return R.layout.activity_income;
    }

    @Override
    public void initView() {
        initTitle("累计收入");
    }

    @OnClick({R.id.apply_withdraw, R.id.withdraw_history, R.id.freeze_income_view,
            R.id.ok_income_view, R.id.notok_income_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_withdraw:
                // income is only set once the first result has arrived
                if (income != null && Float.valueOf(income.getCan_withdraw_money()) > 0) {
                    startActivity(new Intent(context, ApplyWithdrawActivity.class));
                } else {
                    LZToast.getInstance(context).showToast("当前无可提现金额");
                }
                break;
            case R.id.withdraw_history:
                // The same history screen serves withdrawals with type "2" and frozen income with
                // type "3"; the income list likewise takes "1" or "2".
                startActivity(new Intent(context, WithdrawHistoryActivity.class).putExtra("type", "2"));
                break;
            case R.id.freeze_income_view:
                startActivity(new Intent(context, WithdrawHistoryActivity.class).putExtra("type", "3"));
                break;
            case R.id.ok_income_view:
                startActivity(new Intent(context, IncomeListActivity.class).putExtra("type", "1"));
                break;
            case R.id.notok_income_view:
                startActivity(new Intent(context, IncomeListActivity.class).putExtra("type", "2"));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView refreshes the figures whenever the user comes
        // back, for example after applying for a withdrawal.
        getIncome();
    }

    @Override
    public void getIncome() {
        presenter.getIncome();
    }

    @Override
    public void getResult(Income income) {
        this.income = income;

        // Amounts are shown as received, with no formatting beyond the prefix.
        canWithdrawMoney.setText("¥ " + income.getCan_withdraw_money());

        freezeIncome.setText("¥ " + income.getFreeze_money());

        okIncome.setText("¥ " + income.getOk_income());

        notokIncome.setText("¥ " + income.getNotok_income());
    }
}
