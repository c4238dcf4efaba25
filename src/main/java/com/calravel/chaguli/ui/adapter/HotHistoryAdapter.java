/*
 * Shows each HotKeyword item as one text row in a RecyclerView, putting only its keyword string
 * into the row's name view.
 */
package com.calravel.chaguli.ui.adapter;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.home.HotKeyword;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;

import java.util.List;

public class HotHistoryAdapter extends RecycleViewBaseAdapter<HotKeyword> {

    public HotHistoryAdapter(List<HotKeyword> datas) {
        super(datas, R.layout.text_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, HotKeyword hotKeyword) {
        holder.setText(R.id.name, hotKeyword.getKeyword());

    }
}
