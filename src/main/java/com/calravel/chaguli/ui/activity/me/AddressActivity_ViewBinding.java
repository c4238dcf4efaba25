/*
 * Wires AddressActivity to its layout: the constructor finds each required view by id, stores it
 * in the activity's fields, and routes clicks on the area field and submit button to the
 * activity's onClick. unbind reverses this by clearing the fields and detaching the listeners.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding<T extends AddressActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131689662;
    private View view2131689664;

    @UiThread
    public AddressActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.contacter = Utils.findRequiredViewAsType(source, R.id.contacter, "field 'contacter'", EditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
        target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
        view2131689662 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
        // The submit button is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view2131689664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() runs, so the clearing below does not depend on
        // this.target afterwards.
        T target = this.target;

        super.unbind();
        target.contacter = null;
        target.mobile = null;
        target.area = null;
        target.addressDetail = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // hold it.
        view2131689662.setOnClickListener(null);
        view2131689662 = null;
        view2131689664.setOnClickListener(null);
        view2131689664 = null;
    }
}
