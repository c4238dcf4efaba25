/*
 * Binds the goods editor screen: a progress overlay, its progress bar and a WebView are stored on
 * the activity, and the submit and add views forward clicks to its onClick. Those two click-only
 * views are kept privately so unbind can detach their listeners after clearing the three activity
 * fields.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class GoodsEditorActivity_ViewBinding<T extends GoodsEditorActivity> extends BaseActivity_ViewBinding<T> {
  private View submitView;
  private View addView;

  @UiThread
  public GoodsEditorActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // If any of these ids is missing from source, or is bound to another view class, the
    // constructor throws IllegalStateException before any listener is attached.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.progressLayout = null;
    target.progress = null;
    target.webview = null;

    // Listener removal goes through the private copies because submit and add were never stored on
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
