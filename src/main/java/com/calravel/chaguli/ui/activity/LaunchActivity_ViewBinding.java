/*
 * On construction, looks up the ImageView with id image in the source view and stores it in the
 * activity's image field, throwing if it is absent; unbind lets the base binding clean up, then
 * nulls that field.
 */
package com.calravel.chaguli.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LaunchActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.image = null;
  }
}
