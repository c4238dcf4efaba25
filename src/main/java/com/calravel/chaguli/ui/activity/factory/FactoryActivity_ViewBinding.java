/*
 * Connects the factory dashboard to its layout. The constructor looks up four TextViews into the
 * activity's fields and puts a click listener on eight other views, each forwarding the clicked
 * view to the activity's onClick. Those eight views are also kept in private fields so unbind can
 * detach them. unbind reverses the constructor by clearing the activity's fields and these
 * references.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class FactoryActivity_ViewBinding<T extends FactoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener, because none of these eight views is stored on
   * the activity.
   */
  private View totalIncomeViewView;
  private View weekOrderView;
  private View weekSaleView;
  private View totalOrderView;
  private View goodsPublishView;
  private View goodsManageView;
  private View orderManageView;
  private View storeManageView;

  @UiThread
  public FactoryActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent from source or the view is not a TextView. A layout missing any of these views
    // therefore fails here, not at first use.
    target.totalIncomeNum = Utils.findRequiredViewAsType(source, R.id.total_income_num, "field 'totalIncomeNum'", TextView.class);
    target.weekOrderNum = Utils.findRequiredViewAsType(source, R.id.week_order_num, "field 'weekOrderNum'", TextView.class);
    target.weekSaleNum = Utils.findRequiredViewAsType(source, R.id.week_sale_num, "field 'weekSaleNum'", TextView.class);
    target.totalOrderNum = Utils.findRequiredViewAsType(source, R.id.total_order_num, "field 'totalOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.total_income_view, "method 'onClick'");
    totalIncomeViewView = view;
    // DebouncingOnClickListener ignores further clicks on this or any other such listener until a
    // runnable it posts to the view has run, so a fast double tap reaches onClick once. The
    // anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity receives the clicked view itself, so one onClick serves all eight views and
        // has to tell them apart from that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_order, "method 'onClick'");
    weekOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_sale, "method 'onClick'");
    weekSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_order, "method 'onClick'");
    totalOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_publish, "method 'onClick'");
    goodsPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_manage, "method 'onClick'");
    goodsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_manage, "method 'onClick'");
    orderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_manage, "method 'onClick'");
    storeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind() so the activity's fields below can still
    // be cleared, whatever the base does with its own reference.
    T target = this.target;
    super.unbind();

    target.totalIncomeNum = null;
    target.weekOrderNum = null;
    target.weekSaleNum = null;
    target.totalOrderNum = null;

    // Detaching each listener breaks the view's link to the captured activity. Once these fields
    // are nulled, a second unbind would throw NullPointerException here, so the binding is
    // single-use.
    totalIncomeViewView.setOnClickListener(null);
    totalIncomeViewView = null;
    weekOrderView.setOnClickListener(null);
    weekOrderView = null;
    weekSaleView.setOnClickListener(null);
    weekSaleView = null;
    totalOrderView.setOnClickListener(null);
    totalOrderView = null;
    goodsPublishView.setOnClickListener(null);
    goodsPublishView = null;
    goodsManageView.setOnClickListener(null);
    goodsManageView = null;
    orderManageView.setOnClickListener(null);
    orderManageView = null;
    storeManageView.setOnClickListener(null);
    storeManageView = null;
  }
}
