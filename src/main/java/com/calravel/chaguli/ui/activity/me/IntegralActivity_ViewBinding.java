/*
 * Butter Knife binding for IntegralActivity. The constructor finds the integral TextView and the
 * detail view in the source view, and gives the detail view a debounced click listener that calls
 * target.onClick(). unbind lets the base class unbind first, then clears the field and the
 * listener.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class IntegralActivity_ViewBinding<T extends IntegralActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener that the constructor attached.
   */
  private View integralDetailView;

  @UiThread
  public IntegralActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.detail, "method 'onClick'");
    integralDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.integral = null;

    integralDetailView.setOnClickListener(null);
    integralDetailView = null;
  }
}
