/*
 * Connects the views of the refund layout to RefundActivity's fields by id, and routes clicks on
 * the reason text, the photo area and the submit button to the activity's onClick. Each lookup is
 * required, so the constructor fails if the layout lacks an id. unbind later clears the fields and
 * removes the three click listeners so the views no longer reach the activity.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class RefundActivity_ViewBinding<T extends RefundActivity> extends BaseActivity_ViewBinding<T> {
    private View reasonView;
    private View photoLayoutView;
    private View tijiaoBtnView;

    @UiThread
    public RefundActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tuikuan = Utils.findRequiredViewAsType(source, R.id.tuikuan, "field 'tuikuan'", CheckBox.class);
        target.tuihuo = Utils.findRequiredViewAsType(source, R.id.tuihuo, "field 'tuihuo'", CheckBox.class);
        View view;
        // The reason view is both a field and a click source, so it is found once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onClick'");
        target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
        reasonView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
        // dialog or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", TextView.class);
        target.tuikuanMoney = Utils.findRequiredViewAsType(source, R.id.tuikuan_money, "field 'tuikuanMoney'", LinearLayout.class);
        target.tuikuanReason = Utils.findRequiredViewAsType(source, R.id.tuikuan_reason, "field 'tuikuanReason'", EditText.class);
        target.photoHint = Utils.findRequiredViewAsType(source, R.id.photo_hint, "field 'photoHint'", TextView.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.photo_layout, "field 'photoLayout' and method 'onClick'");
        target.photoLayout = Utils.castView(view, R.id.photo_layout, "field 'photoLayout'", LinearLayout.class);
        photoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBarWidthNumber.class);
        // The submit button is used only as a click source, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.tijiao_btn, "method 'onClick'");
        tijiaoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local variable so the clearing below does not depend on what the base unbind
        // leaves in this.target.
        T target = this.target;

        super.unbind();

        target.tuikuan = null;
        target.tuihuo = null;
        target.reason = null;
        target.editMoney = null;
        target.tuikuanMoney = null;
        target.tuikuanReason = null;
        target.photoHint = null;
        target.photoView = null;
        target.photoLayout = null;
        target.loading = null;
        target.progressLayout = null;
        target.progress = null;

        // Listeners are removed and the views released so that later clicks cannot call into a
        // finished activity.
        reasonView.setOnClickListener(null);
        reasonView = null;
        photoLayoutView.setOnClickListener(null);
        photoLayoutView = null;
        tijiaoBtnView.setOnClickListener(null);
        tijiaoBtnView = null;
    }
}
