/*
 * Caches a ListView row's child views by id in a SparseArray and stores itself as the row view's
 * tag, which CommonBaseAdapter.getView reads back to reuse it.
 */
package com.calravel.chaguli.ui.baseAdapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonBaseAdapter, kept as the row view's tag so a recycled row reuses it.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        // Setting the tag here is what lets getView get this holder back from a recycled row.
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that found nothing caches null and is tried again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // The view must be a TextView for chained setText calls; any other type throws
        // ClassCastException.
        this.<TextView>getView(viewId).setText(text);
        return this;
    }
}
