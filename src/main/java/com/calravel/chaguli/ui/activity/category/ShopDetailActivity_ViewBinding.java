/*
 * Binds the views of the shop detail screen to fields of the target activity, sends taps on the
 * category and contact views to the target's onClick, and releases both in unbind. The constructor
 * runs the base binding first, then looks up each required view by id and casts it. It keeps the
 * two clickable views in fields so unbind can detach their listeners later. unbind must run after
 * the constructor has finished, and only once, because it clears the very view fields it
 * dereferences.
 */
package com.calravel.chaguli.ui.activity.category;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Stored so unbind can detach the click listener; set in the constructor and cleared in unbind.
   */
  private View categoryView;
  private View contactView;

  @UiThread
  public ShopDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.shopBg = Utils.findRequiredViewAsType(source, R.id.shop_bg, "field 'shopBg'", ImageView.class);
    target.shopAvatar = Utils.findRequiredViewAsType(source, R.id.shop_avatar, "field 'shopAvatar'", ImageView.class);
    target.allGoodsNum = Utils.findRequiredViewAsType(source, R.id.all_goods_num, "field 'allGoodsNum'", TextView.class);
    target.shopVerify = Utils.findRequiredViewAsType(source, R.id.shop_verify, "field 'shopVerify'", ImageView.class);
    target.productVerify = Utils.findRequiredViewAsType(source, R.id.product_verify, "field 'productVerify'", ImageView.class);
    target.weekReturn = Utils.findRequiredViewAsType(source, R.id.week_return, "field 'weekReturn'", ImageView.class);
    target.qcPassVerify = Utils.findRequiredViewAsType(source, R.id.qc_pass_verify, "field 'qcPassVerify'", ImageView.class);
    target.expertVerify = Utils.findRequiredViewAsType(source, R.id.expert_verify, "field 'expertVerify'", ImageView.class);
    target.cashVerify = Utils.findRequiredViewAsType(source, R.id.cash_verify, "field 'cashVerify'", ImageView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    // One local is reused for both clickable views; each is saved to its own field before the
    // variable is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.category, "method 'onClick'");
    categoryView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has handled
    // the first, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured in a local before super.unbind() so the fields below can still be cleared through
    // it.
    T target = this.target;

    super.unbind();
    target.shopBg = null;
    target.shopAvatar = null;
    target.allGoodsNum = null;
    target.shopVerify = null;
    target.productVerify = null;
    target.weekReturn = null;
    target.qcPassVerify = null;
    target.expertVerify = null;
    target.cashVerify = null;
    target.goodsView = null;
    target.more = null;
    target.emptyLayout = null;
    target.scrollView = null;
    target.loading = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners and, through them, the target.
    categoryView.setOnClickListener(null);
    categoryView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
