/*
 * Connects the order list screen's pager and tab strip to the target activity's fields, and unbind
 * sets both back to null. It attaches no click listeners, so there is nothing else to release.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.WechatTab;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", WechatTab.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbind runs before the two fields are cleared on the captured target.
    super.unbind();

    target.viewPager = null;
    target.tabs = null;
  }
}
