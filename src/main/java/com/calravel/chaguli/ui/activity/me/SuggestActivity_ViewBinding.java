/*
 * Binds SuggestActivity's username and mobile text views and its content edit text, and sends taps
 * on ok to target.onClick() with no argument through a debouncing listener. unbind runs the base
 * unbind, then sets the three fields to null and detaches the listener.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class SuggestActivity_ViewBinding<T extends SuggestActivity> extends BaseActivity_ViewBinding<T> {
  private View okView;

  @UiThread
  public SuggestActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    // content is typed as EditText, so the view with this id must be an EditText or binding
    // throws.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the three fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.username = null;
    target.mobile = null;
    target.content = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
