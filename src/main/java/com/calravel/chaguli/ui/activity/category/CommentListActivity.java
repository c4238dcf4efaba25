/*
 * Lists the comments for one goods item in the paged RecyclerView inherited from BaseListActivity.
 * The item's id arrives in the "goodsId" Intent extra. Each resume, refresh or load-more asks the
 * presenter for the page in currentPage. GetCommentList takes a fetched page and either replaces
 * or extends the shared datas list before notifying the adapter.
 */
package com.calravel.chaguli.ui.activity.category;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.goods.Comment;
import com.calravel.chaguli.mvp.interactor.goods.CommentListInteractor;
import com.calravel.chaguli.mvp.presenter.goods.CommentListPresenter;
import com.calravel.chaguli.mvp.viewer.goods.CommentListViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class CommentListActivity extends BaseListActivity<Comment> implements CommentListViewer {
    @AIPresenter(interactor = CommentListInteractor.class, presenter = CommentListPresenter.class)
    CommentListPresenter presenter;
    private String goodsId;

    @Override
    public void initView() {
        super.initView();
        initTitle("评论列表");
        emptyLayout.setEmptyLayout(R.layout.layout_no_comment);
        goodsId = getIntent().getStringExtra("goodsId");
        // equals is called on the nickname and the avatar, so those getters must not return null.
        adapter = new RecycleViewBaseAdapter<Comment>(datas, R.layout.comments_list_item) {
            @Override
            public void convert(RecycleViewHolder holder, Comment item) {
                // Example: an empty nickname with member name "abc" shows "abc". Any non-empty
                // nickname is shown instead of the name.
                if (!item.getMember_nick_name().equals("")) {
                    holder.setText(R.id.name, item.getMember_nick_name());
                } else {
                    holder.setText(R.id.name, item.getMember_name());
                }
                holder.setText(R.id.time, item.getComment_time());
                holder.setText(R.id.content, item.getComment_content());
                // A non-empty avatar URL loads with loading_bg as the placeholder. An empty one
                // shows the bundled default_avatar.
                if (!item.getMember_avatar().equals("")) {
                    Glide.with(CommentListActivity.this.context).load(item.getMember_avatar()).placeholder(R.mipmap.loading_bg).into((ImageView) holder.getView(R.id.user_avatar));
                } else {
                    Glide.with(CommentListActivity.this.context).load(R.mipmap.default_avatar).into((ImageView) holder.getView(R.id.user_avatar));
                }
            }
        };
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the first page on every resume, which includes the first display after initView.
        currentPage = 0;
        CommentList(goodsId);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        CommentList(goodsId);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        CommentList(goodsId);
    }

    @Override
    public void CommentList(String goodsId) {
        presenter.commentList(currentPage, goodsId);
    }

    @Override
    public void GetCommentList(List<Comment> commentList) {
        if (commentList != null) {
            if (currentPage == 0) {
                datas.clear();
            }
            datas.addAll(commentList);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0) {
                isEmpty();
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }

}
