/*
 * Renders each top-level category as a titled row that contains a grid of its sub-categories with
 * their images. Every bind builds a fresh inner grid adapter from that row's sub-category list.
 * Taps in a grid are reported to a single CategoryItemClickListener as a pair: the row's adapter
 * position and the tapped cell's index within the grid.
 */
package com.calravel.chaguli.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.ui.baseAdapter.CommonBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.chaguli.ui.baseAdapter.ViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecycleViewBaseAdapter<Categories> {
    private CategoryItemClickListener categoryItemClickListener;

    public CategoryAdapter(List<Categories> datas) {
        super(datas, R.layout.category_list_item);
    }

    @Override
    public void convert(final RecycleViewHolder holder, Categories data) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds a 20-pixel bottom margin to each row to separate it from the next one.
        layoutParams.setMargins(0, 0, 0, 20);
        holder.itemView.setLayoutParams(layoutParams);
        holder.setText(R.id.title, data.getName());
        CustomGridView categoryView = holder.getView(R.id.category_view);
        // A new list is built on every bind, so a recycled row never shows the previous category's
        // cells. A null or empty sub-category list leaves the grid empty.
        final List<Categories> list = new ArrayList<>();
        if (data.getCategories() != null && data.getCategories().size() != 0) {
            list.clear();
            list.addAll(data.getCategories());
        }
        CommonBaseAdapter<Categories> adapter = new CommonBaseAdapter<Categories>(list, R.layout.category_list_grid_item) {
            @Override
            public void convert(ViewHolder holder, Categories categories) {
                holder.setText(R.id.name, categories.getName());
                ImageView img = holder.getView(R.id.category_img);
                ViewGroup.LayoutParams params = img.getLayoutParams();
                // Each image is square: a quarter of the screen width minus five times the pixel
                // value of 8 dp. For example, with a 1080-pixel screen and dipToPix returning 24,
                // the side is 270 − 120 = 150 pixels.
                int width = CategoryAdapter.this.getScreenWidth(CategoryAdapter.this.mContext) / 4 - LZUtils.dipToPix(CategoryAdapter.this.mContext, 8) * 5;
                params.height = width;
                params.width = width;
                img.setLayoutParams(params);
                Glide.with(CategoryAdapter.this.mContext)
                        .load(categories.getPic())
                        .placeholder(R.mipmap.loading_bg)
                        .into(img);
            }
        };

        // The row position is read at tap time, so it stays correct after the outer list shifts.
        // The grid position indexes into the row's sub-category list.
        categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                if(categoryItemClickListener != null){
                    categoryItemClickListener.clickItem(holder.getAdapterPosition(),position);
                }
            }
        });
        categoryView.setAdapter(adapter);

    }

    /**
     * rowPosition identifies the parent category in the outer list, and itemPosition identifies
     * the sub-category within that row's grid.
     */
    public static interface CategoryItemClickListener{
        public void clickItem(int rowPosition,int itemPosition);
    }

    public CategoryItemClickListener getCategoryItemClickListener() {
        return categoryItemClickListener;
    }

    public void setCategoryItemClickListener(CategoryItemClickListener categoryItemClickListener) {
        this.categoryItemClickListener = categoryItemClickListener;
    }
}
