/*
 * Attaches WebViewActivity's progress web view from the inflated layout, failing at bind time if
 * it is missing, and clears the field when unbind() runs after the base class.
 */
package com.calravel.chaguli.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    // Captured before the base unbind so the clearing does not rely on this.target afterwards.
    T target = this.target;
    super.unbind();

    target.webview = null;
  }
}
