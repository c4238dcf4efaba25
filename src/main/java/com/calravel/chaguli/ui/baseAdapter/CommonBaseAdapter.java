/*
 * Backs a ListView or GridView with a list owned by the caller. getView inflates the layout once
 * for each new row and wraps it in a ViewHolder, which stores itself as the row's tag. When a row
 * is reused, the holder is taken back from the tag and passed to convert together with the item at
 * that position.
 */
package com.calravel.chaguli.ui.baseAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list, one item layout for every row; subclasses fill a row in
 * convert.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    private final List<T> mdatas;
    private final int layoutId;

    public CommonBaseAdapter(List<T> datas, int layoutId) {
        // Keeps the caller's list itself, so changes to it show after notifyDataSetChanged.
        this.mdatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mdatas == null ? 0 : mdatas.size();
    }

    @Override
    public T getItem(int position) {
        return mdatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must have come from this adapter, because its tag is cast to ViewHolder.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.convertView;
    }
}
