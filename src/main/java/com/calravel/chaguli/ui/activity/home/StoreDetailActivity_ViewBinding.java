/*
 * Binds the store detail screen. An ImageView, three TextViews, a WebView and a ScrollView are
 * stored on the activity, and the phone and locate views forward clicks to its onClick. Only those
 * two click targets are kept privately, so that unbind can detach them.
 */
package com.calravel.chaguli.ui.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View phoneView;
  private View locateView;

  @UiThread
  public StoreDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The field img is bound to R.id.image. The two names differ, so a change to either side must
    // be made here as well.
    target.img = Utils.findRequiredViewAsType(source, R.id.image, "field 'img'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // description is a WebView, not a TextView, so the type check throws if the layout puts a
    // plain text view at this id.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locate, "method 'onClick'");
    locateView = view;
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

    target.img = null;
    target.storeName = null;
    target.mobile = null;
    target.address = null;
    target.description = null;
    target.scrollView = null;

    // phone and locate were never fields on the activity, so only these references can release
    // their listeners.
    phoneView.setOnClickListener(null);
    phoneView = null;
    locateView.setOnClickListener(null);
    locateView = null;
  }
}
