/*
 * Binds search history entries into history_item rows, showing each entry's content text.
 */
package com.calravel.chaguli.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.home.SearchHistory;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends RecycleViewBaseAdapter<SearchHistory> {
    public SearchHistoryAdapter(List<SearchHistory> datas) {
        super(datas, R.layout.history_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, SearchHistory search) {
        // Layout params are replaced on each bind so every row spans the list's full width and is
        // as tall as its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        holder.setText(R.id.text, search.getContent());
    }
}
