/*
 * Connects the member-info screen's views to its activity and disconnects them again. Four views
 * are both fields and click sources: the avatar, nickname, sex and birth date. Each is found once,
 * cast to its type and given a debouncing listener that calls onClick(View). The progress bar, its
 * layout and the mobile text are plain fields with no click handling. unbind nulls all seven
 * fields and detaches the four listeners.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;

public class MemberInfoActivity_ViewBinding<T extends MemberInfoActivity> extends BaseActivity_ViewBinding<T> {
  private View circleImageView;
  private View nickNameView;
  private View sexView;
  private View birthView;

  @UiThread
  public MemberInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Here a single lookup serves both as the field and as the click source. castView throws if
    // the avatar view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.circle_image, "field 'circleImage' and method 'onClick'");
    target.circleImage = Utils.castView(view, R.id.circle_image, "field 'circleImage'", CircleImageView.class);
    circleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload progress views are only stored, not clickable. They need no listener and no saved
    // view for unbind.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nick_name, "field 'nickName' and method 'onClick'");
    target.nickName = Utils.castView(view, R.id.nick_name, "field 'nickName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Mobile is display-only. Unlike the neighbouring rows it does not respond to taps.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onClick'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth, "field 'birth' and method 'onClick'");
    target.birth = Utils.castView(view, R.id.birth, "field 'birth'", TextView.class);
    birthView = view;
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
    // The base unbind runs first, and the captured target is then used to null every field set in
    // the constructor.
    super.unbind();

    target.circleImage = null;
    target.progress = null;
    target.progressLayout = null;
    target.nickName = null;
    target.mobile = null;
    target.sex = null;
    target.birth = null;

    // These four views match the four clickables set up in the constructor, in the same order.
    circleImageView.setOnClickListener(null);
    circleImageView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
  }
}
