/*
 * Binds the shipping detail views by id in the constructor. Four text and image views and the
 * RecyclerView are looked up under their ids and stored in the activity's fields. unbind() lets
 * the base binding run first, then sets each of these fields to null so the activity no longer
 * holds the views.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.LZImageView;

public class ShippingDetailActivity_ViewBinding<T extends ShippingDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ShippingDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // missing from the layout or has a different type.
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", LZImageView.class);
        target.shippingCompany = Utils.findRequiredViewAsType(source, R.id.shipping_company, "field 'shippingCompany'", TextView.class);
        target.shippingNum = Utils.findRequiredViewAsType(source, R.id.shipping_num, "field 'shippingNum'", TextView.class);
        target.officialPhone = Utils.findRequiredViewAsType(source, R.id.official_phone, "field 'officialPhone'", TextView.class);
        target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local variable, so the fields can still be cleared after the base binding's
        // unbind has run.
        T target = this.target;

        super.unbind();

        target.goodsImg = null;
        target.shippingCompany = null;
        target.shippingNum = null;
        target.officialPhone = null;
        target.listItem = null;
    }
}
