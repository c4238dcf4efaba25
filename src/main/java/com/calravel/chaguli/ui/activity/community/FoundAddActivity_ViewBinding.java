/*
 * Binds FoundAddActivity to its layout. The constructor fills nine fields: two text inputs, three
 * RecyclerViews, a CustomScrollerView, a loading layout, and a round progress bar with its
 * container. It routes clicks on submit, pull_img and about_goods to target.onClick. Those three
 * views have no target field, so private references keep them for unbind, which clears the nine
 * fields first and then detaches their listeners.
 */
package com.calravel.chaguli.ui.activity.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class FoundAddActivity_ViewBinding<T extends FoundAddActivity> extends BaseActivity_ViewBinding<T> {
  private View submitView;
  private View pullImgView;
  private View aboutGoodsView;

  @UiThread
  public FoundAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.pics = Utils.findRequiredViewAsType(source, R.id.pics, "field 'pics'", RecyclerView.class);
    // Field names differ from ids here: goods_list is stored in good and tabs in tabView.
    target.good = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'good'", RecyclerView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    // Clicks from all three views go to the same target.onClick; the debouncing listener ignores a
    // tap that follows too soon on the previous one, so a double tap on submit sends one click.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pull_img, "method 'onClick'");
    pullImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_goods, "method 'onClick'");
    aboutGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target in reach for the clearing below once the base unbind has
    // run.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.content = null;
    target.pics = null;
    target.good = null;
    target.tabView = null;
    target.scrollView = null;
    target.loading = null;
    target.progress = null;
    target.progressLayout = null;

    // Listeners go last, dropping the anonymous objects that reference the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    pullImgView.setOnClickListener(null);
    pullImgView = null;
    aboutGoodsView.setOnClickListener(null);
    aboutGoodsView = null;
  }
}
