/*
 * Renders shipping traces as a vertical timeline in a row layout chosen by the caller. The first
 * row is drawn green with the s2 icon and no top connector. Every other row is gray with the s1
 * icon, and the last row has no bottom connector.
 */
package com.calravel.chaguli.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.shipping.Traces;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.chaguli.ui.baseAdapter.RecyclerSwipeSimpleAdapter;

import java.util.List;

public class ShippingAdapter extends RecyclerSwipeSimpleAdapter<Traces> {
    public ShippingAdapter(List<Traces> datas,int layoutId) {
        super(datas,layoutId);
    }


    @Override
    public void convert(RecycleViewHolder holder, Traces traces) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // The adapter position decides the style. With three traces, row 0 is green with its top
        // hidden, row 1 is gray with both connectors, and row 2 is gray with its bottom hidden. A
        // single trace hides both connectors.
        if(holder.getAdapterPosition() == 0) {
            ((TextView) holder.getView(R.id.content)).setTextColor(holder.itemView.getResources().getColor(R.color.shipping_green));
            ((TextView) holder.getView(R.id.time)).setTextColor(holder.itemView.getResources().getColor(R.color.shipping_green));
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.s2));
            // INVISIBLE rather than GONE keeps the connector's space, so icons stay aligned across
            // rows.
            holder.getView(R.id.top).setVisibility(View.INVISIBLE);
        }else {
            ((TextView) holder.getView(R.id.content)).setTextColor(holder.itemView.getResources().getColor(R.color.shipping_gray));
            ((TextView) holder.getView(R.id.time)).setTextColor(holder.itemView.getResources().getColor(R.color.shipping_gray));
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.s1));
            holder.getView(R.id.top).setVisibility(View.VISIBLE);
        }
        // The last-row check uses the current item count, so appending traces changes which row
        // hides its bottom connector only when that row is bound again.
        if(holder.getAdapterPosition() == getItemCount() - 1){
            holder.getView(R.id.down).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.down).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.content,traces.getContext());
        holder.setText(R.id.time,traces.getTime());
    }


    /**
     * Returns the parent's count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
