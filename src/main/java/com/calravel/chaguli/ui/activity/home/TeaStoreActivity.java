/*
 * Lists tea stores page by page, with keyword search and ordering by the device's location. Every
 * request goes through getIndex, which copies saved coordinates into the shared condition and asks
 * the presenter for currentPage. The presenter answers through getStore, which replaces the list
 * when currentPage is 0 and appends otherwise. Resume, a keyword search and a location fix reset
 * currentPage to 0, while refresh and load-more use whatever value the base class leaves in it.
 * Tapping a row opens the detail screen with that store's id.
 */
package com.calravel.chaguli.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.model.home.TeaStore;
import com.calravel.chaguli.model.home.TeaStoreCondition;
import com.calravel.chaguli.mvp.interactor.home.TeaStoreInteractor;
import com.calravel.chaguli.mvp.presenter.home.TeaStorePresenter;
import com.calravel.chaguli.mvp.viewer.home.TeaStoreListViewer;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.BDMap;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TeaStoreActivity extends BaseActivity implements TeaStoreListViewer {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.search_v)
    EditText searchView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;

    /**
     * This filter is shared by every request. Keyword and coordinates persist until overwritten,
     * so a search stays applied through refresh, paging and resume.
     */
    private TeaStoreCondition condition = new TeaStoreCondition();
    /**
     * This is the adapter's backing list: getStore changes it in place and notifies the adapter,
     * so replacing it with a new list would disconnect the adapter.
     */
    private List<TeaStore> teaStoreList = new ArrayList<>();
    private RecycleViewBaseAdapter<TeaStore> adapter;
    @AIPresenter(interactor = TeaStoreInteractor.class, presenter = TeaStorePresenter.class)
    private TeaStorePresenter presenter;


    @Override
    public int _ContentView() {
        return R.layout.activity_tea_store;
    }

    @Override
    public void initView() {
        initTitle("茶馆");
        searchView.setHint("输入相关的店名或茶叶");
        search();
        adapter = new RecycleViewBaseAdapter<TeaStore>(teaStoreList, R.layout.layout_store_item) {

            @Override
            public void convert(RecycleViewHolder holder, TeaStore teaStore) {
                //设置自定义宽高
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                Glide.with(TeaStoreActivity.this.context).load(teaStore.getPic()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.img));
                String address = teaStore.getProvince() + teaStore.getCity() + teaStore.getDistrict() + teaStore.getAddress();
                // The memo is shown here as plain text, while the detail screen renders it as
                // HTML.
                holder.setText(R.id.store_name, teaStore.getName()).setText(R.id.description, teaStore.getMemo()).setText(R.id.mobile, teaStore.getMobile()).setText(R.id.address, address);
            }
        };

        // The position indexes teaStoreList directly, which holds only while the adapter shows
        // that same list.
        adapter.setListener(position -> {
            Intent intent = new Intent(context, StoreDetailActivity.class);
            intent.putExtra("storeId", teaStoreList.get(position).getId());
            startActivity(intent);
        });
        list.setAdapter(adapter);
        list.setLayoutManager(new FullyLinearLayoutManager(this));
        list.addItemDecoration(new MarginDecoration3(this));
        scrollView.setOnScrollChangedListener(this);
        setPtrFrameLayoutEnable();
        // Registered once. On a location fix it stores the coordinates in both the condition and
        // the preferences, then requests the first page again with them, as the order by distance
        // starts anew.
        BDMap.getInstance(context).getmLocationClient().registerLocationListener(bdLocation -> {
            condition.setLatitude(String.valueOf(bdLocation.getLatitude()));
            condition.setLongitude(String.valueOf(bdLocation.getLongitude()));
            SharePreferenceManager.getInstance().setLatitude(String.valueOf(bdLocation.getLatitude()));
            SharePreferenceManager.getInstance().setLongitude(String.valueOf(bdLocation.getLongitude()));
            currentPage = 0;
            presenter.getIndex(currentPage, condition);
        });
    }

    private void search() {
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // The keyword is stored URL-encoded as UTF-8, so a space becomes "+" and
                    // non-ASCII text becomes %-escapes. Resetting the page makes the search result
                    // replace the current list.
                    condition.setKeyword(URLEncoder.encode(searchView.getText().toString(), "utf-8"));
                    currentPage = 0;
                    getIndex();
                    // 隐藏软键盘
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return false;
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the first page with the current condition, so an earlier keyword
        // still applies.
        currentPage = 0;
        getIndex();
    }

    @Override
    public void onRefresh() {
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
        // Coordinates are copied only when both latitude and longitude are saved; otherwise the
        // condition keeps its earlier values, or none.
        if (SharePreferenceManager.getInstance().getLatitude() != null && SharePreferenceManager.getInstance().getLongitude() != null) {
            condition.setLatitude(SharePreferenceManager.getInstance().getLatitude());
            condition.setLongitude(SharePreferenceManager.getInstance().getLongitude());
        }
        presenter.getIndex(currentPage, condition);
        // The loading view stays visible until getStore hides it, on both success and null
        // results.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void getStore(List<TeaStore> teaStores) {
        loading.setVisibility(View.GONE);
        // An empty but non-null list counts as success: on page 0 it clears the list and still
        // hides the empty layout.
        if (teaStores != null) {
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            // Page 0 clears the old rows first. With 10 results, the list goes from 0 to 10 and a
            // range of 10 is inserted at 0. A later page of 5 arriving after 10 rows is inserted
            // at position 10 with count 5.
            if (currentPage == 0) {
                teaStoreList.clear();
                adapter.notifyDataSetChanged();
            }
            int size = teaStoreList.size();
            // Inserting at index size is an append; the same size then tells the adapter where the
            // new rows start.
            teaStoreList.addAll(size, teaStores);
            adapter.notifyItemRangeInserted(size, teaStores.size());
        } else {
            // A null first page empties the list and shows the empty layout, while a null later
            // page shows the "more" view instead.
            if (currentPage == 0) {
                teaStoreList.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else
                more.setVisibility(View.VISIBLE);

        }
    }
}
