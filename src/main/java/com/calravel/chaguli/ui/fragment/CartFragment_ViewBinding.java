/*
 * Binds CartFragment's two RecyclerViews, total price text, checkbox, pull-to-refresh frame,
 * scroll view and loading view, and sends taps on confirm_btn and buy_btn to one handler,
 * target.onClick(View). It implements Unbinder directly instead of extending a base binding, so it
 * holds target itself and clears it in unbind.
 */
package com.calravel.chaguli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  protected T target;

  private View confirmBtnView;
  /**
   * Kept so that unbind can detach the two button listeners.
   */
  private View buyBtnView;

  @UiThread
  public CartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or has another view type
    // there.
    View view;
    target.cartList = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'cartList'", RecyclerView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    // Debounced, so a repeat tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons pass the tapped view, so CartFragment.onClick tells confirm from buy by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onClick'");
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartList = null;
    target.totalPriceView = null;
    target.checkbox = null;
    target.ptrFrame = null;
    target.scrollView = null;
    target.goodsView = null;
    target.loading = null;

    // Detaching the listeners removes their references to the fragment.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;

    // target is set to null last, so the check at the top catches a repeat call.
    this.target = null;
  }
}
