/*
 * Connects the change-password screen's views to its activity and disconnects them again. The
 * constructor stores three password inputs and the show-password button in the target's fields.
 * The button's clicks go through a debouncing listener to onClick(View). unbind clears all four
 * fields and removes the listener.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class ChangePassActivity_ViewBinding<T extends ChangePassActivity> extends BaseActivity_ViewBinding<T> {
  private View showPasswordView;

  @UiThread
  public ChangePassActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'newPass'", EditText.class);
    target.confirmPass = Utils.findRequiredViewAsType(source, R.id.confirm_pass, "field 'confirmPass'", EditText.class);
    // The show-password view is both a field and a click source. It is found once and then cast to
    // ImageButton, which throws if the layout uses another type. The same view gets the listener.
    view = Utils.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onClick'");
    target.showPassword = Utils.castView(view, R.id.show_password, "field 'showPassword'", ImageButton.class);
    showPasswordView = view;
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
    // Runs before the target's fields are nulled. The local copy keeps the target usable after the
    // base unbind.
    super.unbind();

    target.oldPass = null;
    target.newPass = null;
    target.confirmPass = null;
    target.showPassword = null;

    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
  }
}
