/*
 * Binds the factory application form to its layout: eighteen views are stored on the activity, and
 * seven of them also forward clicks to the activity's onClick. The seven clickable ones are the
 * four PorterShapeImageViews, the address and protocol labels and the apply button, and they are
 * held a second time in private fields so unbind can detach their listeners. The constructor stops
 * at the first missing or mistyped view. unbind clears all eighteen activity fields and then the
 * seven references.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public class FactoryApplyActivity_ViewBinding<T extends FactoryApplyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these holds the same view as the matching activity field. unbind nulls the activity
   * fields first, so these copies are what the listener removal works through.
   */
  private View licenseView;
  private View idcardView;
  private View permitLicenseView;
  private View checkReportView;
  private View addressView;
  private View protocolView;
  private View applyBtnView;

  @UiThread
  public FactoryApplyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast. castView throws IllegalStateException naming the field if the view is not a
    // PorterShapeImageView, so the type check and the click hookup share a single lookup.
    view = Utils.findRequiredView(source, R.id.license, "field 'license' and method 'onClick'");
    target.license = Utils.castView(view, R.id.license, "field 'license'", PorterShapeImageView.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard, "field 'idcard' and method 'onClick'");
    target.idcard = Utils.castView(view, R.id.idcard, "field 'idcard'", PorterShapeImageView.class);
    idcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permit_license, "field 'permitLicense' and method 'onClick'");
    target.permitLicense = Utils.castView(view, R.id.permit_license, "field 'permitLicense'", PorterShapeImageView.class);
    permitLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_report, "field 'checkReport' and method 'onClick'");
    target.checkReport = Utils.castView(view, R.id.check_report, "field 'checkReport'", PorterShapeImageView.class);
    checkReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shopName is a plain field: it is looked up with its type checked but gets no listener, like
    // the other EditTexts below.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.applyMemo = Utils.findRequiredViewAsType(source, R.id.apply_memo, "field 'applyMemo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.protocol, "field 'protocol' and method 'onClick'");
    target.protocol = Utils.castView(view, R.id.protocol, "field 'protocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // applyBtn is a TextView acting as the button, and its clicks reach the same onClick as the
    // image views.
    view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onClick'");
    target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", TextView.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // target.protocolView is the R.id.protocol_view LinearLayout. It is a different view from the
    // private protocolView field above, which holds the R.id.protocol label.
    target.protocolView = Utils.findRequiredViewAsType(source, R.id.protocol_view, "field 'protocolView'", LinearLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below, independent of
    // what super.unbind() does with this.target.
    T target = this.target;
    super.unbind();

    // Activity fields are cleared before listeners are removed, which works only because the
    // listener removal uses the private copies, not these fields.
    target.license = null;
    target.idcard = null;
    target.permitLicense = null;
    target.checkReport = null;
    target.shopName = null;
    target.address = null;
    target.name = null;
    target.mobile = null;
    target.applyMemo = null;
    target.protocol = null;
    target.checkbox = null;
    target.applyBtn = null;
    target.protocolView = null;
    target.statusView = null;
    target.content = null;
    target.root = null;
    target.progressLayout = null;
    target.progress = null;

    licenseView.setOnClickListener(null);
    licenseView = null;
    idcardView.setOnClickListener(null);
    idcardView = null;
    permitLicenseView.setOnClickListener(null);
    permitLicenseView = null;
    checkReportView.setOnClickListener(null);
    checkReportView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    // This is the private protocolView, the protocol label with the listener. target.protocolView,
    // the layout, never had one and was already nulled above.
    protocolView.setOnClickListener(null);
    protocolView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
  }
}
