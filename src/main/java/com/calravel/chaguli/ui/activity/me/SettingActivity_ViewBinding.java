/*
 * Binds SettingActivity's cacheSize text and wires eleven rows of the settings layout to a single
 * handler, target.onClick(View). Every listener passes the tapped view, so SettingActivity.onClick
 * has to tell the rows apart by that view, for example by its id. Each wired view is kept in its
 * own field so unbind can detach its listener. unbind runs the base binding first, then clears
 * cacheSize and all eleven listeners.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per wired view, used only by unbind to remove that view's listener.
   */
  private View addressView;
  private View memberInfoView;
  private View changePassView;
  private View businessView;
  private View checkNewView;
  private View suggestView;
  private View helpView;
  private View kefuView;
  private View aboutView;
  private View clearView;
  private View logOutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // view is reused for each row in turn; each lookup throws IllegalStateException if the layout
    // lacks that id.
    View view;
    // cacheSize is the only field set on the activity; every other lookup only wires a click.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    addressView = view;
    // Debouncing drops a repeat tap that arrives before the first has been handled, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, and this is the value the shared handler switches on.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_info, "method 'onClick'");
    memberInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pass, "method 'onClick'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business, "method 'onClick'");
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_new, "method 'onClick'");
    checkNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest, "method 'onClick'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row has its own listener, so the order of wiring does not change behavior.
    view = Utils.findRequiredView(source, R.id.log_out, "method 'onClick'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so cacheSize can still be cleared.
    T target = this.target;
    super.unbind();

    target.cacheSize = null;

    // Detaching each listener drops its reference to the activity. The view fields are null
    // afterwards, so a second call to unbind throws.
    addressView.setOnClickListener(null);
    addressView = null;
    memberInfoView.setOnClickListener(null);
    memberInfoView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    checkNewView.setOnClickListener(null);
    checkNewView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
