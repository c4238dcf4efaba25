/*
 * Fills six view fields of the community fragment from the source layout: roll pager, tab strip,
 * content list, custom scroll view, empty layout and the "more" text, with no click listeners set.
 * unbind nulls them and then drops the target, so a second call throws.
 */
package com.calravel.chaguli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.jude.rollviewpager.RollPagerView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the requested
    // class, so the layout must contain all six.
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", MagicIndicator.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code in the fragment that reads these fields sees null, so it must not touch
    // them once unbind has run.
    target.rollPager = null;
    target.tabStrip = null;
    target.content = null;
    target.scrollView = null;
    target.emptyLayout = null;
    target.more = null;

    this.target = null;
  }
}
