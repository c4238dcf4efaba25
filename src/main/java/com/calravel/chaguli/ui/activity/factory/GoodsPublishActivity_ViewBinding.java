/*
 * Attaches the views of the goods publishing form to the activity's fields, wires four of them to
 * the activity's onClick, and releases everything on unbind. The constructor binds twenty views.
 * The picture, type, content and submit views are each looked up once, cast into their field and
 * given a listener that passes the clicked view on, so the single onClick(View) handler tells them
 * apart by id. These four views are also kept in private fields, which unbind uses to remove the
 * listeners after it has nulled every activity field.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.chaguli.widget.SpecificationView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class GoodsPublishActivity_ViewBinding<T extends GoodsPublishActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the picture view apart from target.pushPic so unbind can still remove its listener after
   * that field is nulled.
   */
  private View pushPicView;

  private View typeView;

  private View contentView;

  private View submitBtnView;

  @UiThread
  public GoodsPublishActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    View view;
    // The view is found once and serves both the field and the click handler; castView then checks
    // that it is an ImageView and fails with an error naming pushPic otherwise.
    view = Utils.findRequiredView(source, R.id.push_pic, "field 'pushPic' and method 'onClick'");
    target.pushPic = Utils.castView(view, R.id.push_pic, "field 'pushPic'", ImageView.class);
    pushPicView = view;
    // Passing p0 lets one onClick(View) on the activity handle all four clickable views by
    // switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", TextView.class);
    // Follows the same find, cast and listen sequence as the picture view, here requiring a
    // TextView.
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", EditText.class);
    target.promotePrice = Utils.findRequiredViewAsType(source, R.id.promote_price, "field 'promotePrice'", EditText.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", EditText.class);
    target.defaultSpecView = Utils.findRequiredViewAsType(source, R.id.default_spec_view, "field 'defaultSpecView'", LinearLayout.class);
    target.specView = Utils.findRequiredViewAsType(source, R.id.spec_view, "field 'specView'", SpecificationView.class);
    target.shippingFee = Utils.findRequiredViewAsType(source, R.id.shipping_fee, "field 'shippingFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    // The submit button also uses the debouncing listener, so a repeat tap made before the first
    // one is handled does not reach onClick twice.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the local still points at the activity while its fields
    // are cleared.
    T target = this.target;
    super.unbind();

    target.rollPager = null;
    target.pushPic = null;
    target.topView = null;
    target.topic = null;
    target.editNum = null;
    target.type = null;
    target.marketPrice = null;
    target.promotePrice = null;
    target.stock = null;
    target.defaultSpecView = null;
    target.specView = null;
    target.shippingFee = null;
    target.content = null;
    target.scrollView = null;
    target.progressLayout = null;
    target.progress = null;
    target.loading = null;
    target.bottom = null;
    target.submitBtn = null;
    target.description = null;

    // The private view fields still reference the views at this point; clearing their listeners
    // stops the views from holding the activity.
    pushPicView.setOnClickListener(null);
    pushPicView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
