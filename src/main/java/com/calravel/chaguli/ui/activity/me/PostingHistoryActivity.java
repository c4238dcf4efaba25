/*
 * Shows the user's posts one page at a time, on top of BaseListActivity and PostingPresenter.
 * getStrategyList shows the spinner and asks the presenter for currentPage. The presenter answers
 * through getResult, deleteResult or error, and getResult and error hide the spinner again. Page 0
 * replaces the shared datas list and later pages append to it; onResume, onRefresh and onLoad all
 * end in getStrategyList.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.community.Article;
import com.calravel.chaguli.mvp.interactor.me.PostingInteractor;
import com.calravel.chaguli.mvp.presenter.me.PostingPresenter;
import com.calravel.chaguli.mvp.viewer.me.PostingViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.adapter.FoundArticleAdapter;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

/**
 * The user's own posts, reloaded on every resume. A tap opens the post, a long press deletes it.
 */
public class PostingHistoryActivity extends BaseListActivity<Article> implements PostingViewer {

    @AIPresenter(interactor = PostingInteractor.class, presenter = PostingPresenter.class)
    PostingPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_posting_history;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("我的帖子");
        adapter = new FoundArticleAdapter(datas);
        // The post's id goes in the articleId extra and is read from datas at the tapped position
        // when the tap happens.
        adapter.setListener(position -> startActivity(new Intent(context, FoundDetailActivity.class).putExtra("articleId", datas.get(position).getId())));
        adapter.setLongClickListener(position -> new AlertDialog.Builder(context).setMessage("确定删除？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The id is read before remove, because remove shifts every later row down one
                    // index. The row is removed and its removal animated right away, without
                    // waiting for deleteResult.
                    deleteStrategy(datas.get(position).getId());
                    datas.remove(position);
                    adapter.notifyItemRemoved(position);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show());
        mRecycleView.addItemDecoration(new MarginDecoration3(this));
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the page back to 0 makes getResult replace the list instead of appending to it,
        // so coming back from a post shows the current set.
        currentPage = 0;
        getStrategyList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Redraws the rows before the reload starts; the page requested is whatever currentPage
        // super.onRefresh() leaves.
        adapter.notifyDataSetChanged();
        getStrategyList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getStrategyList();
    }

    @Override
    public void getStrategyList() {
        loading.setVisibility(View.VISIBLE);
        presenter.getStrategy(currentPage);
    }

    @Override
    public void getResult(List<Article> articles) {
        loading.setVisibility(View.GONE);
        // Page 0 is a full reload: the old rows go, the empty layout shows only if nothing came
        // back, and the more view is hidden.
        if (currentPage == 0) {
            datas.clear();
            if (articles != null) {
                datas.addAll(articles);
            }
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            more.setVisibility(View.GONE);
        } else if (articles == null || articles.isEmpty()) {
            more.setVisibility(View.VISIBLE);
        } else {
            // Only the new range is notified: with 10 rows already shown and 10 new articles,
            // positions 10 to 19 are inserted.
            int size = datas.size();
            datas.addAll(articles);
            adapter.notifyItemRangeInserted(size, articles.size());
        }
    }

    @Override
    public void deleteStrategy(String id) {
        presenter.deleteStrategy(id);
    }

    @Override
    public void deleteResult(Object object) {
        // The deleted row already left the list in the dialog's positive handler, so this only
        // confirms.
        LZToast.getInstance(context).showToast("删除成功");
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hides the spinner after the base class has handled the message, so a failed page does
        // not leave it showing.
        loading.setVisibility(View.GONE);
    }
}
