/*
 * Binds discovery articles as cards that show text, counts and a preview strip of up to three
 * images. Each bind builds its own image adapter. Tapping either a single image or the image strip
 * opens FoundDetailActivity with the article's id under the key "articleId".
 */
package com.calravel.chaguli.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.community.Article;
import com.calravel.chaguli.model.goods.Pics;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FoundArticleAdapter extends RecycleViewBaseAdapter<Article> {
    public FoundArticleAdapter(List<Article> datas) {
        super(datas, R.layout.found_list_item);
    }

    @Override
    public void convert(RecycleViewHolder holder, final Article item) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.time, item.getAdd_time())
                .setText(R.id.content, item.getContent())
                .setText(R.id.likes, item.getLikes())
                .setText(R.id.comments, item.getComments());

        RecyclerView img = holder.getView(R.id.img_list);
        List<Pics> picsList = new ArrayList<>();
        // Visible only when the article has pictures, and at most the first three are used. For
        // example, an article with 5 pictures shows pictures 0–2, while an article with none hides
        // the strip.
        if (item.getPics() != null && item.getPics().size() != 0) {
            img.setVisibility(View.VISIBLE);
            if (item.getPics().size() <= 3) {
                picsList.addAll(item.getPics());
            } else {
                for (int i = 0; i < 3; i++) {
                    picsList.add(item.getPics().get(i));
                }
            }
        } else {
            img.setVisibility(View.GONE);
        }
        RecycleViewBaseAdapter<Pics> picsAdapter = new RecycleViewBaseAdapter<Pics>(picsList, R.layout.layout_img) {
            @Override
            public void convert(RecycleViewHolder holder, Pics item) {
                Glide.with(mContext).load(item.getPic()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.img));
            }
        };
        // A tap on an image and a tap on the strip both open the same article detail. The tapped
        // image index is ignored.
        picsAdapter.setListener(new onClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, FoundDetailActivity.class);
                intent.putExtra("articleId", item.getId());
                mContext.startActivity(intent);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FoundDetailActivity.class);
                intent.putExtra("articleId", item.getId());
                mContext.startActivity(intent);
            }
        });
        img.setAdapter(picsAdapter);
        // The three-column grid matches the cap of three preview images, so the previews always
        // fit in a single row.
        img.setLayoutManager(new FullyGridLayoutManager(mContext,3));

    }
}
