/*
 * Wires the "me" screen: fifteen view fields of the fragment are filled from the source layout,
 * and seventeen views get click listeners that all forward to the fragment's single onClick(View).
 * Three views, avatar, factory and message, are both a field and a click source, while dot1 to
 * dot4 are bound as plain View. unbind clears the fifteen fields, detaches all seventeen listeners
 * and drops the target, so a second unbind throws.
 */
package com.calravel.chaguli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; its null state is what marks the binding
   * as already cleared.
   */
  protected T target;

  /**
   * Each of these seventeen fields keeps one clicked view only so that unbind can remove its
   * listener; the fragment never sees them.
   */
  private View avatarView;
  private View factoryView;
  private View messageView;
  private View loginBtnView;
  private View registerBtnView;
  private View favoriteView;
  private View qrcodeView;
  private View settingView;
  /**
   * balanceViewView and commissionViewView hold the views with ids balance_view and
   * commission_view, not the balance and commission text fields bound below.
   */
  private View balanceViewView;
  private View integralView;
  private View commissionViewView;
  private View order1View;
  private View order3View;
  private View order2View;
  private View order4View;
  private View couponView;
  private View postingView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into a target field where there is one,
    // remembered in its own field, then given a listener.
    View view;
    // Lookups throw IllegalStateException when an id is missing, with the quoted text naming the
    // field or method in the message, so the layout must have every id used here.
    target.noLogin = Utils.findRequiredViewAsType(source, R.id.no_login, "field 'noLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    // castView checks the found view against CircleImageView and throws if it is another class,
    // rather than letting it fail later in the fragment.
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onClick once; doClick passes the tapped view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is the argument, and it is all onClick gets to tell the seventeen
        // sources apart.
        target.onClick(p0);
      }
    });
    // noLogin and logined are two separate containers, both bound here; nothing in this binding
    // sets their visibility.
    target.logined = Utils.findRequiredViewAsType(source, R.id.logined, "field 'logined'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.factory, "field 'factory' and method 'onClick'");
    target.factory = Utils.castView(view, R.id.factory, "field 'factory'", TextView.class);
    factoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // balance and commission only display values; no listener is attached to them.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    // The four dots are bound without a type argument, so the fragment gets them as plain View and
    // no class check happens.
    target.dot1 = Utils.findRequiredView(source, R.id.dot1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
    target.dot3 = Utils.findRequiredView(source, R.id.dot3, "field 'dot3'");
    target.dot4 = Utils.findRequiredView(source, R.id.dot4, "field 'dot4'");
    // From here on every view is a click source only: no target field is assigned, and only this
    // binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "method 'onClick'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'onClick'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_view, "method 'onClick'");
    balanceViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_view, "method 'onClick'");
    commissionViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order1 to order4 are bound in the order 1, 3, 2, 4; each listener is separate, so the order
    // changes nothing at runtime.
    view = Utils.findRequiredView(source, R.id.order1, "method 'onClick'");
    order1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order3, "method 'onClick'");
    order3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order2, "method 'onClick'");
    order2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order4, "method 'onClick'");
    order4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.posting, "method 'onClick'");
    postingView = view;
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
    // The null check makes a second unbind throw IllegalStateException instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once the fields are cleared, fragment code that runs after unbind sees null for each of
    // these views.
    target.noLogin = null;
    target.avatar = null;
    target.logined = null;
    target.name = null;
    target.factory = null;
    target.balance = null;
    target.commission = null;
    target.message = null;
    target.progress = null;
    target.topView = null;
    target.progressLayout = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.dot4 = null;

    // Each listener is removed before its reference is dropped; removing it stops later taps from
    // calling onClick on a fragment whose fields are now null.
    avatarView.setOnClickListener(null);
    avatarView = null;
    factoryView.setOnClickListener(null);
    factoryView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    balanceViewView.setOnClickListener(null);
    balanceViewView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    commissionViewView.setOnClickListener(null);
    commissionViewView = null;
    order1View.setOnClickListener(null);
    order1View = null;
    order3View.setOnClickListener(null);
    order3View = null;
    order2View.setOnClickListener(null);
    order2View = null;
    order4View.setOnClickListener(null);
    order4View = null;
    couponView.setOnClickListener(null);
    couponView = null;
    postingView.setOnClickListener(null);
    postingView = null;

    // Resetting target last is what makes the check above fail on a repeat call.
    this.target = null;
  }
}
