/*
 * Attaches MainActivity's pager, five tab radio buttons and two dot views from an inflated layout
 * to the activity's fields, after the base binding has run, and clears the same fields again on
 * unbind.
 */
package com.calravel.chaguli.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so any fields it owns are set before the tab views below.
    super(target, source);

    // Each required lookup fails at bind time if the id is missing from the layout, so a renamed
    // or removed view shows up as soon as the screen opens.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.homeRadio = Utils.findRequiredViewAsType(source, R.id.home_radio, "field 'homeRadio'", RadioButton.class);
    target.categoryRadio = Utils.findRequiredViewAsType(source, R.id.category_radio, "field 'categoryRadio'", RadioButton.class);
    target.communityRadio = Utils.findRequiredViewAsType(source, R.id.community_radio, "field 'communityRadio'", RadioButton.class);
    target.cartRadio = Utils.findRequiredViewAsType(source, R.id.cart_radio, "field 'cartRadio'", RadioButton.class);
    // The dots are bound as plain View with no cast, so any widget type works for them in the
    // layout.
    target.cartDot = Utils.findRequiredView(source, R.id.cart_dot, "field 'cartDot'");
    target.meRadio = Utils.findRequiredViewAsType(source, R.id.me_radio, "field 'meRadio'", RadioButton.class);
    target.meDot = Utils.findRequiredView(source, R.id.me_dot, "field 'meDot'");
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the clearing below does not depend on this.target
    // after super.unbind() returns.
    T target = this.target;
    super.unbind();

    target.viewPager = null;
    target.homeRadio = null;
    target.categoryRadio = null;
    target.communityRadio = null;
    target.cartRadio = null;
    target.cartDot = null;
    target.meRadio = null;
    target.meDot = null;
  }
}
