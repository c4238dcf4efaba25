/*
 * Binds the search box, tab strip and view pager of OrderManageActivity by id from the given root
 * view after the base binding runs. unbind clears these three fields.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.WechatTab;

public class OrderManageActivity_ViewBinding<T extends OrderManageActivity> extends BaseActivity_ViewBinding<T> {


    @UiThread
    public OrderManageActivity_ViewBinding(
            T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing from the layout or the view is not the expected
        // type, naming the field in the message.
        target.searchV = Utils.findRequiredViewAsType(source, R.id.search_v, "field 'searchV'", EditText.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", WechatTab.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Keeps the target in a local so its three fields can still be cleared after
        // super.unbind() runs.
        T target = this.target;

        super.unbind();
        target.searchV = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
