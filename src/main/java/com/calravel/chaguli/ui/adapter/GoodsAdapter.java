/*
 * Binds product cards that show an image, name, description and favorite count, plus a single
 * price. The price is chosen between the regular price and the promotional price.
 */
package com.calravel.chaguli.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;

import java.util.List;

public class GoodsAdapter extends RecycleViewBaseAdapter<Goods> {
    public GoodsAdapter(List<Goods> datas) {
        super(datas, R.layout.goods_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, Goods item) {


        Glide.with(mContext)
                .load(item.getDefault_pic())
                .placeholder(R.mipmap.loading_bg)
                .into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.goods_name, item.getName())
                .setText(R.id.description, item.getDescription())
                .setText(R.id.fav_num, item.getFavorites());


        // Both prices are parsed with Double.valueOf, and a non-numeric value throws. A non-zero
        // promotional price is shown only if it does not exceed the regular price. For example,
        // promo "39.9" with price "59" shows "¥ 39.9", while promo "0" or promo "80" with price
        // "59" shows "¥ 59".
        if(Double.valueOf(item.getPromote_price()) != 0) {
            if (Double.valueOf(item.getPromote_price()) <= Double.valueOf(item.getPrice())) {
                holder.setText(R.id.price, "¥ " + item.getPromote_price());
            } else {
                holder.setText(R.id.price, "¥ " + item.getPrice());

            }
        }else {
            holder.setText(R.id.price, "¥ " + item.getPrice());
        }
        // The favorite count view is always made visible on bind.
        holder.getView(R.id.fav_num).setVisibility(View.VISIBLE);

    }
}
