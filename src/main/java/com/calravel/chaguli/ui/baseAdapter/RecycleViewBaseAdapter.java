/*
 * Backs a RecyclerView with a list owned by the caller and a single layout. onCreateViewHolder
 * inflates the layout into a RecycleViewHolder and stores the parent's context in mContext.
 * onBindViewHolder attaches the optional click and long-click listeners, then passes the row's
 * holder and item to convert.
 */
package com.calravel.chaguli.ui.baseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one item layout for every row. Subclasses fill a row in
 * convert; a tap or long press on a row is reported with its position.
 */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    protected List<T> mdatas;
    private final int layoutId;
    protected Context mContext;
    private onClickListener listener;
    private onLongClickListener longClickListener;

    public RecycleViewBaseAdapter(List<T> datas, int layoutId) {
        this.mdatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(RecycleViewHolder holder, T item);

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is set here, so it stays null until the first row is created.
        mContext = parent.getContext();
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder, int position) {
        // Listeners are attached at bind time, so a listener set after rows are bound reaches
        // those rows only when they are bound again.
        if (listener != null) {
            // The position is read at tap time, so it reflects inserts and removals made since
            // binding. It is RecyclerView.NO_POSITION (-1) while the row's removal is still
            // pending.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        }
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                longClickListener.onItemLongClick(holder.getAdapterPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
        convert(holder, mdatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mdatas == null ? 0 : mdatas.size();
    }

    public int getScreenWidth(Context context) {
        // The display width in pixels for the given context.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(onLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface onClickListener {
        void onItemClick(int position);
    }

    public interface onLongClickListener {
        void onItemLongClick(int position);
    }
}
