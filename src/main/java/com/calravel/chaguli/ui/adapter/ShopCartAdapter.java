/*
 * Lists cart contents grouped by shop. Each row shows the shop name and avatar, and clicking the
 * header opens ShopDetailActivity for that shop. Each row also builds a nested GoodsCartAdapter
 * for the shop's goods, passing it the shop's adapter position, that shop's entry from the shared
 * checked-goods map, and the shared callback.
 */
package com.calravel.chaguli.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.cart.Cart;
import com.calravel.chaguli.model.cart.CartGoods;
import com.calravel.chaguli.ui.activity.category.ShopDetailActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends RecycleViewBaseAdapter<Cart> {
    private GoodsCartAdapter.GoodsCartCallBack callBack;
    /**
     * The outer key is a shop's adapter position. The map reference comes from the caller and is
     * shared with every nested adapter, so selections written through it are visible to the
     * caller.
     */
    private Map<Integer, Map<Integer, Integer>> checkedGoods;

    public ShopCartAdapter(List<Cart> datas, GoodsCartAdapter.GoodsCartCallBack callBack, Map<Integer, Map<Integer, Integer>> checkedGoods) {
        super(datas, R.layout.shop_cart_item);
        this.callBack = callBack;
        this.checkedGoods = checkedGoods;
    }

    @Override
    public void convert(RecycleViewHolder holder, final Cart cart) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        holder.setText(R.id.shop_name, cart.getShop_name());
        // Passes the shop's id and name to the detail screen under the extras "shop_id" and
        // "name".
        holder.getView(R.id.top_shop_view).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShopDetailActivity.class);
            intent.putExtra("shop_id", cart.getShop_id());
            intent.putExtra("name", cart.getShop_name());
            mContext.startActivity(intent);
        });
        Glide.with(mContext)
                .load(cart.getShop_avatar())
                .placeholder(R.mipmap.loading_bg)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.shop_img));
        RecyclerView cartGoods = holder.getView(R.id.cart_goods);
        // Goods are copied into a fresh list. A null or empty goods list leaves the nested adapter
        // with an empty one.
        List<CartGoods> goods = new ArrayList<>();
        if (cart.getGoods() != null && cart.getGoods().size() != 0) {
            goods.clear();
            goods.addAll(cart.getGoods());
        }
        GoodsCartAdapter adapter = new GoodsCartAdapter(goods);
        // The shop position and the checked-goods lookup both use the adapter position at bind
        // time. If the map has no entry for that position, the nested adapter receives null.
        adapter.setShopPosition(holder.getAdapterPosition());
        adapter.setCheckedGoods(checkedGoods.get(holder.getAdapterPosition()));
        adapter.setCallBack(callBack);
        cartGoods.setAdapter(adapter);
        cartGoods.setLayoutManager(new FullyLinearLayoutManager(holder.itemView.getContext()));
    }

    public GoodsCartAdapter.GoodsCartCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(GoodsCartAdapter.GoodsCartCallBack callBack) {
        this.callBack = callBack;
    }

}
