/*
 * Binds the goods on an order confirmation screen: each row shows an image, name, formatted price,
 * quantity and specification.
 */
package com.calravel.chaguli.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;

import java.util.List;

public class ConfirmGoodsAdapter extends RecycleViewBaseAdapter<Goods> {
    public ConfirmGoodsAdapter(List<Goods> datas) {
        super(datas, R.layout.order_list_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, Goods item) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // Every row except the last one gets a bottom border line, so the final item has no
        // separator beneath it.
        if (holder.getAdapterPosition() != getItemCount() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.bottom_border_line);
        }
        holder.getView(R.id.spec_view).setVisibility(View.VISIBLE);

        Glide.with(mContext)
                .load(item.getDefault_pic())
                .placeholder(R.mipmap.loading_bg)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.goods_image_view));
        // The price string is parsed with Double.valueOf before being formatted, so a non-numeric
        // price throws NumberFormatException. The quantity is shown with an "x" prefix; for
        // example, a quantity of 2 becomes "x2".
        holder.setText(R.id.goods_name_view, item.getName())
                .setText(R.id.price_view, "¥ " + LZUtils.priceFormat(Double.valueOf(item.getPrice())))
                .setText(R.id.quantity_view,"x"+item.getQuantity())
                .setText(R.id.spec_view,"规格："+item.getSpec());
    }
}
