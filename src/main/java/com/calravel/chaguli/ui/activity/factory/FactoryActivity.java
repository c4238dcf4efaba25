/*
 * Runs a seller dashboard that shows four income and order figures and links to the income, order,
 * goods-publishing, goods and shop screens. Each onResume asks the presenter for income, and the
 * result comes back in getResult, which writes the figures into the bound TextViews. The figures
 * therefore reload each time the screen returns to the foreground. Taps on the eight bound ids are
 * dispatched by view id in onClick.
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
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class FactoryActivity extends BaseActivity implements ShopIncomeViewer {
    /**
     * Supplied through the AIPresenter annotation together with ShopInteractor. getIncome uses it
     * on every resume, so it must be set before the first onResume.
     */
    @AIPresenter(interactor = ShopInteractor.class, presenter = ShopPresenter.class)
    private ShopPresenter presenter;

    @BindView(R.id.total_income_num)
    TextView totalIncomeNum;
    @BindView(R.id.week_order_num)
    TextView weekOrderNum;

    @BindView(R.id.week_sale_num)
    TextView weekSaleNum;

    @BindView(R.id.total_order_num)
    TextView totalOrderNum;
    @Override
    public int _ContentView() {
        // The @BindView and @OnClick ids in this class refer to views in this layout.
        return R.layout.activity_factory;
    }

    @Override
    public void initView() {
        initTitle("我是厂家");
    }

    @OnClick({R.id.total_income_view, R.id.week_order, R.id.week_sale, R.id.total_order, R.id.goods_publish,
            R.id.goods_manage, R.id.order_manage, R.id.store_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.total_income_view:
                startActivity(new Intent(context, IncomeActivity.class));
                break;
            // week_order, week_sale, total_order and order_manage all open OrderManageActivity on
            // the same tab, currentItem 0.
            case R.id.week_order:
                startActivity(new Intent(context, OrderManageActivity.class).putExtra("currentItem", 0));
                break;
            case R.id.week_sale:
                startActivity(new Intent(context, OrderManageActivity.class).putExtra("currentItem", 0));
                break;
            case R.id.total_order:
                startActivity(new Intent(context, OrderManageActivity.class).putExtra("currentItem", 0));
                break;
            case R.id.goods_publish:
                // The "add" type opens the publish screen for a new item rather than for editing
                // one.
                startActivity(new Intent(context, GoodsPublishActivity.class).putExtra("type", "add"));
                break;
            case R.id.goods_manage:
                startActivity(new Intent(context, GoodsManageActivity.class));
                break;
            case R.id.order_manage:
                startActivity(new Intent(context, OrderManageActivity.class).putExtra("currentItem", 0));
                break;
            case R.id.store_manage:
                startActivity(new Intent(context, ShopManageActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the figures after returning from screens
        // such as IncomeActivity or the order screens.
        getIncome();
    }

    @Override
    public void getIncome() {
        presenter.getIncome();
    }

    @Override
    public void getResult(Income income) {
        // A null income leaves the previous texts in place. Each value is shown as String.valueOf
        // gives it, with no formatting. weekSaleNum shows the week's income, not a count.
        if (income != null) {
            totalIncomeNum.setText(String.valueOf(income.getTotal_income()));
            weekOrderNum.setText(String.valueOf(income.getWeek_orders()));
            weekSaleNum.setText(String.valueOf(income.getWeek_income()));
            totalOrderNum.setText(String.valueOf(income.getTotal_orders()));

        }
    }
}
