/*
 * Wires ChangeAddressActivity's views: finds the area TextView and address_detail EditText in the
 * source view, stores them into the target's fields, and sends clicks on area to target.onClick()
 * through a debouncing listener. unbind() clears the fields and removes that listener.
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

public class ChangeAddressActivity_ViewBinding<T extends ChangeAddressActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind() can still detach the click listener after target.area has been set to null.
     */
    private View areaView;

    @UiThread
    public ChangeAddressActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Throws with this description if R.id.area is missing from the layout, naming both the
        // field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
        target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before super.unbind() so the field clearing below works whatever the
        // base unbind does to this.target.
        T target = this.target;

        super.unbind();
        target.area = null;
        target.addressDetail = null;
        areaView.setOnClickListener(null);
        areaView = null;
    }
}
