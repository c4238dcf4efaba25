/*
 * Runs a goods search screen that shows search history and hot keywords until the first search.
 * Each search then hides those panels and pages results into a two-column grid. The query is
 * either the typed title-bar text or a tapped history or hot chip held in keyword. getGoodsList
 * URL-encodes it and asks GoodsListPresenter for currentPage, and GoodsListResult replaces the
 * list on page 0 and appends on later pages. SearchPresenter fills the history and hot lists
 * through getHistoryResult. The "type" extra decides what a result tap does: "1" opens goods
 * detail, another non-null value returns the Goods to the caller, and null does nothing.
 */
package com.calravel.chaguli.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.GoodsList;
import com.calravel.chaguli.model.goods.GoodsListCondition;
import com.calravel.chaguli.model.home.HotKeyword;
import com.calravel.chaguli.model.home.Search;
import com.calravel.chaguli.model.home.SearchHistory;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.interactor.home.SearchInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsListPresenter;
import com.calravel.chaguli.mvp.presenter.home.SearchPresenter;
import com.calravel.chaguli.mvp.viewer.goods.GoodsListViewer;
import com.calravel.chaguli.mvp.viewer.home.SearchViewer;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.adapter.GoodsAdapter;
import com.calravel.chaguli.ui.adapter.HotHistoryAdapter;
import com.calravel.chaguli.ui.adapter.SearchHistoryAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Both presenters call back into this activity through the two viewer interfaces.
 */
public class SearchActivity extends BaseActivity implements GoodsListViewer, SearchViewer {

    @BindView(R.id.search_list)
    RecyclerView searchList;

    private GoodsAdapter adapter;

    private SearchHistoryAdapter historyAdapter;
    private HotHistoryAdapter hotHistoryAdapter;
    /**
     * Backs the adapter and is changed in place, so the adapter and this field always share one
     * list.
     */
    private List<Goods> goodlist = new ArrayList<>();
    private List<SearchHistory> historyLists = new ArrayList<>();
    private List<HotKeyword> hotLists = new ArrayList<>();
    /**
     * Null when the caller passed no "type" extra, which leaves result taps with no effect.
     */
    private String type;
    @BindView(R.id.more)
    TextView more;
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsListPresenter.class)
    GoodsListPresenter presenter;
    @BindView(R.id.scrollerView)
    CustomScrollerView scrollerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.search_history)
    RecyclerView searchHistory;
    @BindView(R.id.empty_history)
    TextView emptyHistory;
    @BindView(R.id.init_layout)
    LinearLayout initLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.hot_history)
    RecyclerView hotHistory;
    @BindView(R.id.empty_hot)
    TextView emptyHot;
    @BindView(R.id.hot_layout)
    LinearLayout hotLayout;
    @BindView(R.id.clear_history)
    TextView clearHistory;


    @AIPresenter(interactor = SearchInteractor.class, presenter = SearchPresenter.class)
    SearchPresenter searchPresenter;

    /**
     * An empty keyword means the typed search text is used; a chip tap sets it to the chip's text.
     */
    private String keyword = "";
    private String id;

    @Override
    public int _ContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        initTitle("");
        titleBar.setSearchViewVisible();
        titleBar.setRightText("搜索");
        // The title-bar button and the keyboard search action both search the typed text, from page 0.
        titleBar.setRightTextViewOnClick(v -> {
            keyword = "";
            currentPage = 0;
            getGoodsList();
        });

        // The pull-to-refresh frame is set up and then hidden; getGoodsList shows it on the first
        // search.
        setPtrFrameLayoutEnable();
        ptrFrameLayout.setVisibility(View.GONE);

        scrollerView.setOnScrollChangedListener(this);

        adapter = new GoodsAdapter(goodlist);
        searchList.setAdapter(adapter);
        // Two columns per row; each tap gives a position into goodlist.
        searchList.setLayoutManager(new FullyGridLayoutManager(this, 2));
        searchList.addItemDecoration(new MarginDecoration(this));
        searchList.setBackgroundColor(getResources().getColor(R.color.white));

        adapter.setListener(position -> {
            if (type != null) {
                if (type.equals("1")) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodlist.get(position).getId());
                    startActivity(intent);
                } else {
                    // Reuses the starting intent to return the chosen Goods as "goods" with
                    // RESULT_OK, then closes the screen.
                    Intent intent = getIntent();
                    intent.putExtra("goods", goodlist.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        titleBar.getSearchView().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning false lets the editor's default action handling run as well.
        titleBar.getSearchView().setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = "";
                currentPage = 0;
                getGoodsList();
            }
            return false;
        });

        historyAdapter = new SearchHistoryAdapter(historyLists);
        historyAdapter.setListener(position -> {
            // Tapping a history or hot chip sets keyword and starts at page 0; a search of the typed text clears it.
            keyword = historyLists.get(position).getContent();
            currentPage = 0;
            getGoodsList();
        });
        searchHistory.setLayoutManager(new FullyLinearLayoutManager(this));
        searchHistory.setAdapter(historyAdapter);


        hotHistoryAdapter = new HotHistoryAdapter(hotLists);
        hotHistoryAdapter.setListener(position -> {
            // Hot chips use the keyword field, while history chips use the content field.
            keyword = hotLists.get(position).getKeyword();
            currentPage = 0;
            getGoodsList();
        });
        hotHistory.setAdapter(hotHistoryAdapter);
        hotHistory.setLayoutManager(ChipsLayoutManager.newBuilder(this).build());
        hotHistory.addItemDecoration(new MarginDecoration2(this));
    }

    /**
     * The history list is hidden at once without waiting for the server; clearResult later only
     * updates the clear button.
     */
    @OnClick(R.id.clear_history)
    public void onClick() {
        clearHistory();
        searchHistory.setVisibility(View.GONE);
        emptyHistory.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is re-requested each time the screen comes back to the front.
        searchHistory();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        searchHistory();
        getGoodsList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        searchHistory();
        getGoodsList();
    }

    @Override
    public void getGoodsList() {
        loading.setVisibility(View.VISIBLE);
        // Only the first search finds both panels visible and swaps them for the results frame;
        // later searches skip this.
        if (initLayout.getVisibility() == View.VISIBLE && hotLayout.getVisibility() == View.VISIBLE) {
            initLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            ptrFrameLayout.setVisibility(View.VISIBLE);
        }
        GoodsListCondition condition = new GoodsListCondition();
        try {
            // A tapped chip takes precedence over the typed text until a typed search resets
            // keyword to "".
            if (!keyword.equals("")) {
                condition.setKeyword(URLEncoder.encode(keyword, "utf-8"));
            } else {
                condition.setKeyword(URLEncoder.encode(titleBar.getSearchContent(), "utf-8"));
            }

            presenter.getGoodsList(currentPage, condition);
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window's token: a chip tap may leave no view with focus.
            mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch does not run in
            // practice.
            e.printStackTrace();
        }
    }

    @Override
    public void GoodsListResult(GoodsList goodsList) {
        // The spinner is hidden before the list is checked, so it goes away on empty results too.
        loading.setVisibility(View.GONE);
        if (goodsList.getGoods() != null) {
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            // Page 0 replaces the old results; later pages keep them and append.
            if (currentPage == 0) {
                goodlist.clear();
                adapter.notifyDataSetChanged();
            }
            // With 10 items shown and 10 new ones, the new items go in at positions 10 to 19 and
            // only that range is redrawn.
            int size = goodlist.size();
            goodlist.addAll(size, goodsList.getGoods());
            adapter.notifyItemRangeInserted(size, goodsList.getGoods().size());
        } else {
            // A null goods list on page 0 empties the list and shows the empty layout. On later
            // pages it shows the "more" label instead.
            if (currentPage == 0) {
                goodlist.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void searchHistory() {
        // History requests reuse the goods paging counter, so history is paged in step with the
        // results.
        searchPresenter.searchHistory(currentPage);
    }

    @Override
    public void deleteHistory() {
    }

    @Override
    public void clearHistory() {
        searchPresenter.clearHistory();
    }


    @Override
    public void getHistoryResult(Search search) {
        if (search.getSearch_history() != null) {
            // On page 0 the history is replaced; on later pages the new entries are appended.
            if (currentPage == 0) {
                historyLists.clear();
            }
            historyLists.addAll(search.getSearch_history());
            if (historyLists.size() == 0) {
                emptyHistory.setVisibility(View.VISIBLE);
                searchHistory.setVisibility(View.GONE);
            } else {
                emptyHistory.setVisibility(View.GONE);
                searchHistory.setVisibility(View.VISIBLE);

                // A non-empty history turns the clear icon red and enables the button; clearResult
                // reverses both.
                Drawable drawable = getResources().getDrawable(R.mipmap.del_search_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                clearHistory.setCompoundDrawables(null, null, drawable, null);
                clearHistory.setEnabled(true);
            }
            historyAdapter.notifyDataSetChanged();
        } else {
            // A null history leaves the current history rows as they are; only the empty text or
            // the "more" label changes.
            if (currentPage == 0) {
                emptyHistory.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }

        if (search.getHot_keyword() != null) {
            // Hot keywords are not paged: each response replaces the whole list.
            hotLists.clear();
            hotLists.addAll(search.getHot_keyword());
            hotHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteResult(Object result) {

    }

    @Override
    public void clearResult(Object result) {
        LZToast.getInstance(context).showToast("删除成功");
        Drawable drawable = getResources().getDrawable(R.mipmap.del_search_grey);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        clearHistory.setCompoundDrawables(null, null, drawable, null);
        clearHistory.setEnabled(false);

    }
}
