/*
 * Attaches a FoundDetailActivity's views to its fields and sends taps on four of them to its
 * onClick, and unbind later undoes both. The constructor looks up each id in the source view,
 * checks that the view has the field's declared type, and stores it on the target. The four
 * clickable views get listeners that forward to target.onClick, and those views are kept in this
 * object's own fields so that unbind can detach the listeners after clearing the target's fields.
 */
package com.calravel.chaguli.ui.activity.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.face.FaceLayout;

public class FoundDetailActivity_ViewBinding<T extends FoundDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener. comment_et both fills target.commentEt and
   * forwards its clicks.
   */
  private View commentEtView;

  private View likeIvView;

  /**
   * emotion_bt and send have no field on the target, so these references are the only way to reach
   * their listeners again.
   */
  private View emotionBtView;

  private View sendView;

  @UiThread
  public FoundDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string goes into the error raised when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.comment_et, "field 'commentEt' and method 'onClick'");
    // castView fails with the field description if the view found is not an EditText.
    target.commentEt = Utils.castView(view, R.id.comment_et, "field 'commentEt'", EditText.class);
    commentEtView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding. All four listeners
    // call the same onClick, which receives the clicked view and must tell the ids apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", FaceLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timeStr = Utils.findRequiredViewAsType(source, R.id.time_str, "field 'timeStr'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.like_iv, "field 'likeIv' and method 'onClick'");
    target.likeIv = Utils.castView(view, R.id.like_iv, "field 'likeIv'", ImageView.class);
    likeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    target.zanRv = Utils.findRequiredViewAsType(source, R.id.zan_rv, "field 'zanRv'", RecyclerView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.aboutGoods = Utils.findRequiredViewAsType(source, R.id.about_goods, "field 'aboutGoods'", FrameLayout.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
    target.commentsRv = Utils.findRequiredViewAsType(source, R.id.comments_rv, "field 'commentsRv'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.imgList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", RecyclerView.class);
    target.picsView = Utils.findRequiredViewAsType(source, R.id.pics_view, "field 'picsView'", RecyclerView.class);
    // This view only gets a click handler and no target field, so the only reference to it is
    // stored here.
    view = Utils.findRequiredView(source, R.id.emotion_bt, "method 'onClick'");
    emotionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so that the clearing below does not depend on what the base class
    // does with this.target.
    T target = this.target;
    super.unbind();

    // After unbind, any use of these target fields sees null, and the activity no longer holds
    // these views.
    target.commentEt = null;
    target.faceView = null;
    target.name = null;
    target.timeStr = null;
    target.webview = null;
    target.likeIv = null;
    target.likes = null;
    target.zanRv = null;
    target.goodsList = null;
    target.aboutGoods = null;
    target.comments = null;
    target.commentsRv = null;
    target.more = null;
    target.avatar = null;
    target.memberName = null;
    target.imgList = null;
    target.picsView = null;

    // Removing the listeners drops their hold on target. These references are then nulled, so a
    // second unbind call on the same binding would fail here.
    commentEtView.setOnClickListener(null);
    commentEtView = null;
    likeIvView.setOnClickListener(null);
    likeIvView = null;
    emotionBtView.setOnClickListener(null);
    emotionBtView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
