/*
 * Connects the password-reset screen's views to fields of the activity and routes three buttons'
 * clicks to its onClick(View). The constructor runs the base binding first, then looks each view
 * up by id in source; unbind later clears the fields and detaches those three listeners.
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
import info.hoang8f.widget.FButton;

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clicked views are kept here only so unbind can remove their listeners.
   */
  private View regetBtnView;
  private View showPasswordView;
  private View submitBtnView;

  @UiThread
  public ForgetPassActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView and its variants throw when the id is missing or, with a type, when the
    // view is of another class; the quoted text names the field in that error.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reget_btn, "field 'regetBtn' and method 'onClick'");
    target.regetBtn = Utils.castView(view, R.id.reget_btn, "field 'regetBtn'", FButton.class);
    regetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onClick'");
    target.showPassword = Utils.castView(view, R.id.show_password, "field 'showPassword'", ImageButton.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    // submit_btn has no field, only a click binding, so the activity never holds this view.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local first because the inherited unbind may reset this.target, as the
    // other unbind methods here do with theirs.
    T target = this.target;
    super.unbind();

    target.mobile = null;
    target.code = null;
    target.regetBtn = null;
    target.showPassword = null;
    target.newPassword = null;

    regetBtnView.setOnClickListener(null);
    regetBtnView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
