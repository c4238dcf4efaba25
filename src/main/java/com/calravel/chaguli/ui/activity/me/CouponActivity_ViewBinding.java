/*
 * Binds CouponActivity's tabs, viewPager and loading fields to their layout views after the base
 * binding runs, failing if an id is missing or has the wrong type. unbind keeps its own reference
 * to the target, runs the base unbind, then clears these three fields.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.WechatTab;

public class CouponActivity_ViewBinding<T extends CouponActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", WechatTab.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which may clear the stored reference.
    T target = this.target;
    super.unbind();

    target.tabs = null;
    target.viewPager = null;
    target.loading = null;
  }
}
