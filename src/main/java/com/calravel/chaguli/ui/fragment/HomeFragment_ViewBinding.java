/*
 * Wires HomeFragment's view fields to the views inside a given root view, and clears them again on
 * unbind. The constructor looks up each field's view by id and casts it to the field's type. After
 * that, the target's fields stay usable until unbind() sets them to null. unbind() may be called
 * only once, because it also drops the reference to the fragment.
 */
package com.calravel.chaguli.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.calravel.chaguli.R;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.VerticalTextView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted string names the field in that error message.
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'categoryView'", CustomGridView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", VerticalTextView.class);
    target.noticeV = Utils.findRequiredViewAsType(source, R.id.notice_v, "field 'noticeV'", LinearLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", RecyclerView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches this check after target was nulled below, so repeated unbinding
    // fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rollPager = null;
    target.categoryView = null;
    target.noticeView = null;
    target.noticeV = null;
    target.imgView = null;
    target.goodsView = null;
    target.more = null;
    target.scrollView = null;

    // Dropping the target is what makes any later unbind() call throw.
    this.target = null;
  }
}
