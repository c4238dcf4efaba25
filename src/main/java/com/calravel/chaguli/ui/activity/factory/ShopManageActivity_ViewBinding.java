/*
 * Binds the shop management screen: two EditTexts, two address labels, a progress overlay and bar,
 * and the avatar and background images are stored on the activity, and five views forward clicks
 * to its onClick. The two address labels are both fields and click targets, while bottom,
 * shop_avatar_view and shop_bg_view are click-only. Every listener hands over the clicked view,
 * and the five click targets are kept here so unbind can detach them after nulling the eight
 * activity fields.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class ShopManageActivity_ViewBinding<T extends ShopManageActivity> extends BaseActivity_ViewBinding<T> {
  private View returnAddressView;
  private View contactAddressView;
  private View bottomView;
  private View shopAvatarViewView;
  private View shopBgViewView;

  @UiThread
  public ShopManageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    // One lookup serves as both the activity field and the click target. castView throws
    // IllegalStateException if return_address is not a TextView.
    view = Utils.findRequiredView(source, R.id.return_address, "field 'returnAddress' and method 'onClick'");
    target.returnAddress = Utils.castView(view, R.id.return_address, "field 'returnAddress'", TextView.class);
    returnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_address, "field 'contactAddress' and method 'onClick'");
    target.contactAddress = Utils.castView(view, R.id.contact_address, "field 'contactAddress'", TextView.class);
    contactAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    // shopAvatar and shopBg are stored without listeners. Their click handling is wired on the
    // separate shop_avatar_view and shop_bg_view ids below, which pass those views to onClick.
    target.shopAvatar = Utils.findRequiredViewAsType(source, R.id.shop_avatar, "field 'shopAvatar'", CircleImageView.class);
    target.shopBg = Utils.findRequiredViewAsType(source, R.id.shop_bg, "field 'shopBg'", ImageView.class);
    // bottom has no activity field, so this private reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.bottom, "method 'onClick'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_avatar_view, "method 'onClick'");
    shopAvatarViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_bg_view, "method 'onClick'");
    shopBgViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy of target is taken before super.unbind(), so the clearing below does not depend
    // on the base binding's own reference.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.description = null;
    target.returnAddress = null;
    target.contactAddress = null;
    target.progressLayout = null;
    target.progress = null;
    target.shopAvatar = null;
    target.shopBg = null;

    // After this block the binding cannot be unbound again: each stored view is null, and calling
    // setOnClickListener on it would throw NullPointerException.
    returnAddressView.setOnClickListener(null);
    returnAddressView = null;
    contactAddressView.setOnClickListener(null);
    contactAddressView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    shopAvatarViewView.setOnClickListener(null);
    shopAvatarViewView = null;
    shopBgViewView.setOnClickListener(null);
    shopBgViewView = null;
  }
}
