/*
 * Fills category rows in a list adapter with an image resource and a name taken from each
 * Categories item.
 */
package com.calravel.chaguli.ui.adapter;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.ui.baseAdapter.CommonBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.ViewHolder;
import com.calravel.softstaolibrary.library.widget.LZImageView;

import java.util.List;

public class HomeCategoryAdapter extends CommonBaseAdapter<Categories> {

    public HomeCategoryAdapter(List<Categories> datas) {
        super(datas, R.layout.category_item);
    }

    /**
     * getPics is passed to setImageResource, so it must be a resource id bundled with the app, not
     * a URL.
     */
    @Override
    public void convert(ViewHolder holder, Categories categories) {
        ((LZImageView) holder.getView(R.id.image_view)).setImageResource(categories.getPics());
        holder.setText(R.id.name_view, categories.getName());
    }
}
