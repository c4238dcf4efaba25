/*
 * Connects the QR-code screen's views to its activity and disconnects them again. The constructor
 * stores the QR image, the invite-code text and a memo text in the target's fields. The single
 * button's clicks go through a debouncing listener to the target's no-argument onClick. unbind
 * clears the fields and detaches the listener.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class MyQrcodeActivity_ViewBinding<T extends MyQrcodeActivity> extends BaseActivity_ViewBinding<T> {
  private View btnView;

  @UiThread
  public MyQrcodeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    target.menoView = Utils.findRequiredViewAsType(source, R.id.meno_view, "field 'menoView'", TextView.class);
    // The handler takes no arguments, so the clicked view is not passed to the activity.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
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

    target.ivQrCode = null;
    target.inviteCode = null;
    target.menoView = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
