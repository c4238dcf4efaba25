/*
 * Lets the user search articles by a keyword typed into the title bar, shows the results page by
 * page, and opens the detail screen for a tapped article. The search button, refresh and load-more
 * all go through getIndex, which copies the current search text into the shared condition and asks
 * the presenter for page currentPage. The answer comes back in foundIndex, where currentPage
 * decides whether the list is replaced (page 0) or extended.
 */
package com.calravel.chaguli.ui.activity.community;

import android.content.Intent;
import android.view.View;

import com.calravel.chaguli.model.community.Article;
import com.calravel.chaguli.model.community.Found;
import com.calravel.chaguli.model.community.FoundCondition;
import com.calravel.chaguli.mvp.interactor.community.FoundInteractor;
import com.calravel.chaguli.mvp.presenter.community.FoundPresenter;
import com.calravel.chaguli.mvp.viewer.community.FoundViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.adapter.FoundArticleAdapter;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class SearchArticleActivity extends BaseListActivity<Article> implements FoundViewer {

    /**
     * One condition object is reused for every request, and only its keyword is set here, so it
     * always holds the text present at request time.
     */
    private FoundCondition condition = new FoundCondition();
    @AIPresenter(interactor = FoundInteractor.class, presenter = FoundPresenter.class)
    FoundPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        initTitle("");
        titleBar.setSearchViewVisible();
        titleBar.getSearchView().setHint("请输入关键字");
        titleBar.setRightText("搜文章");
        titleBar.setRightTextViewOnClick(view -> {
            // Going back to page 0 makes foundIndex replace the list instead of appending the new
            // search to the old results.
            currentPage = 0;
            getIndex();
        });


        adapter = new FoundArticleAdapter(datas);
        adapter.setListener(position -> {
            Intent intent = new Intent(context, FoundDetailActivity.class);
            // The id is read from datas at click time, so the position must match the current list
            // contents.
            intent.putExtra("articleId", datas.get(position).getId());
            startActivity(intent);
        });
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycleView.addItemDecoration(new MarginDecoration3(this));//设置间隔

    }

    @Override
    public void onRefresh() {
        // getIndex runs after the base handler, so it requests whatever page value the base class
        // leaves in currentPage.
        super.onRefresh();
        getIndex();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getIndex();
    }

    @Override
    public void getIndex() {
        condition.setKeyword(titleBar.getSearchContent());
        presenter.getIndex(currentPage, condition);
    }

    @Override
    public void foundIndex(Found found) {
        // On page 0, a null article list clears the list and shows the empty layout instead of
        // leaving an empty list.
        if (currentPage == 0) {//刷新
            datas.clear();
            if (found.getArticles() != null) {
                emptyLayout.setVisibility(View.GONE);
                datas.addAll(found.getArticles());
                adapter.notifyDataSetChanged();
            } else {
                datas.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {//加载
            // Later pages append at the old end and notify only that range. For example, 10 items
            // plus 5 new ones notifies positions 10–14. Any non-null page hides more, even an
            // empty one. more is shown only when a null page follows existing items.
            if (found.getArticles() != null) {
                more.setVisibility(View.GONE);
                int size = datas.size();
                datas.addAll(size, found.getArticles());
                adapter.notifyItemRangeInserted(size, found.getArticles().size());
            } else if (datas.size() > 0) {
                more.setVisibility(View.VISIBLE);
            }
        }
    }
}
