/*
 * Connects LoginActivity to its layout. The constructor fills the mobile, password and
 * showPassword fields from the source view. It routes clicks on show_password, login_btn and
 * find_pass to the single target.onClick, which receives the clicked view to tell them apart. Each
 * clickable view is kept in a private field so that unbind can detach its listener after nulling
 * the target's three fields.
 */
package com.calravel.chaguli.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View showPasswordView;
  private View loginBtnView;
  private View findPassView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // One lookup serves both the showPassword field, through a type-checked cast, and the listener
    // below.
    view = Utils.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onClick'");
    target.showPassword = Utils.castView(view, R.id.show_password, "field 'showPassword'", ImageButton.class);
    showPasswordView = view;
    // ButterKnife's debouncing listener ignores a tap that follows too closely on the previous
    // one, so a quick double tap on login yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pass, "method 'onClick'");
    findPassView = view;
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

    target.mobile = null;
    target.password = null;
    target.showPassword = null;

    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    findPassView.setOnClickListener(null);
    findPassView = null;
  }
}
