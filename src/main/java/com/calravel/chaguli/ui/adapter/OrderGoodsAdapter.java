/*
 * Binds order goods rows that show an image, name, formatted price, quantity and spec. A status
 * string, set by the owner before binding, decides for every row whether a comment button or an
 * evaluated label is shown. Tapping the comment button opens SendCommentActivity with that row's
 * OrderGoods in the extras.
 */
package com.calravel.chaguli.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.order.OrderGoods;
import com.calravel.chaguli.ui.activity.me.SendCommentActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;

import info.hoang8f.widget.FButton;

import java.util.List;

public class OrderGoodsAdapter extends RecycleViewBaseAdapter<OrderGoods> {
    /**
     * Compared as a string: "3" shows the comment button, "4" shows the evaluated label, and any
     * other value hides both.
     */
    private String status;

    public OrderGoodsAdapter(List<OrderGoods> datas) {
        super(datas, R.layout.order_list_item);
    }

    @Override
    public void convert(final RecycleViewHolder holder, final OrderGoods orderGoods) {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);

        Glide.with(mContext)
                .load(orderGoods.getGoods_pic())
                .placeholder(R.mipmap.loading_bg)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.goods_image_view));

        holder.getView(R.id.spec_view).setVisibility(View.VISIBLE);
        // The price string is parsed with Double.valueOf before formatting, so a null or
        // non-numeric price throws.
        holder.setText(R.id.goods_name_view, orderGoods.getGoods_name())
                .setText(R.id.price_view, "¥ " + LZUtils.priceFormat(Double.valueOf(orderGoods.getPrice())))
                .setText(R.id.quantity_view, "x" + orderGoods.getQuantity())
                .setText(R.id.spec_view, "规格：" + orderGoods.getSpec());
        // With no status set, both views keep whatever visibility the layout or a previously bound
        // row left them with.
        if (status != null) {
            FButton pingjia = holder.getView(R.id.pingjia);
            TextView evaluated = holder.getView(R.id.evaluated);
            if (status.equals("3")) {
                pingjia.setVisibility(View.VISIBLE);
                evaluated.setVisibility(View.GONE);
                pingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pingjia = new Intent(holder.itemView.getContext(), SendCommentActivity.class);
                        Bundle bundle = new Bundle();
                        // Reads the item at the holder's position when the button is tapped and
                        // stores it in the Bundle as a Serializable under the key "order".
                        bundle.putSerializable("order", mdatas.get(holder.getAdapterPosition()));
                        pingjia.putExtras(bundle);
                        mContext.startActivity(pingjia);
                    }
                });
            } else if (status.equals("4")) {
                evaluated.setVisibility(View.VISIBLE);
                pingjia.setVisibility(View.GONE);
            } else {
                evaluated.setVisibility(View.GONE);
                pingjia.setVisibility(View.GONE);
            }
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
