/*
 * Caches a RecyclerView row's child views by id in a SparseArray, so findViewById runs once per id
 * for each holder. setText returns the holder so calls can be chained.
 */
package com.calravel.chaguli.ui.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of RecycleViewBaseAdapter. Views are looked up by id once and then cached.
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found caches null, so that lookup repeats on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public RecycleViewHolder setText(int viewId, String text) {
        // The view must be a TextView, or the cast throws ClassCastException.
        this.<TextView>getView(viewId).setText(text);
        return this;
    }
}
