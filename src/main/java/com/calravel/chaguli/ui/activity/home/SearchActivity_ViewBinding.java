/*
 * Binds SearchActivity's annotated view fields to views found in the source view and wires the
 * clear-history view's click to onClick, then releases them again in unbind. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time with a message naming the
 * field. Clicks go through DebouncingOnClickListener, which filters rapid repeat clicks. unbind
 * calls the base unbind first, then nulls every field and removes the click listener so the
 * activity keeps no references to views.
 */
package com.calravel.chaguli.ui.activity.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View clearHistoryView;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        // The base binding handles the fields declared in BaseActivity before this binding handles
        // SearchActivity's own.
        super(target, source);

        target.emptyHistory = Utils.findRequiredViewAsType(source, R.id.empty_history, "field 'emptyHistory'", TextView.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RecyclerView.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollerView, "field 'scrollerView'", CustomScrollerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.initLayout = Utils.findRequiredViewAsType(source, R.id.init_layout, "field 'initLayout'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.hotHistory = Utils.findRequiredViewAsType(source, R.id.hot_history, "field 'hotHistory'", RecyclerView.class);
        target.emptyHot = Utils.findRequiredViewAsType(source, R.id.empty_hot, "field 'emptyHot'", TextView.class);
        target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hotLayout'", LinearLayout.class);
        // clear_history is looked up once as a plain View because it serves both as a field and as
        // the click source.
        View view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
        target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", TextView.class);
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Held locally because the fields are cleared after super.unbind has run.
        T target = this.target;

        super.unbind();

        target.emptyHistory = null;
        target.searchHistory = null;
        target.searchList = null;
        target.more = null;
        target.scrollerView = null;
        target.emptyLayout = null;
        target.initLayout = null;
        target.loading = null;
        target.hotHistory = null;
        target.emptyHot = null;
        target.hotLayout = null;
        target.clearHistory = null;

        // Removing the listener stops a late click from calling onClick on an unbound activity.
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
