package com.calravel.chaguli.ui.baseAdapter;

import java.util.List;

/**
 * RecycleViewBaseAdapter for simple rows (one item layout, no click wiring of its own).
 */
public abstract class RecyclerSwipeSimpleAdapter<T> extends RecycleViewBaseAdapter<T> {

    public RecyclerSwipeSimpleAdapter(List<T> datas, int layoutId) {
        super(datas, layoutId);
    }
}
