/*
 * Shows the product categories, each with a nested list of subcategories, and opens the goods list
 * for the one that is tapped. The presenter is asked for the categories on every resume and
 * answers in getResult, which replaces the whole list.
 */
package com.calravel.chaguli.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseFragment;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.mvp.interactor.category.CategoryInteractor;
import com.calravel.chaguli.mvp.presenter.category.CategoryPresenter;
import com.calravel.chaguli.mvp.rxbus.RxBus;
import com.calravel.chaguli.mvp.viewer.category.CategoryViewer;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.adapter.CategoryAdapter;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements CategoryViewer {
    @BindView(R.id.content)
    RecyclerView content;
    private CategoryAdapter adapter;
    /**
     * Indexed by the positions the adapter reports, so it must hold exactly what the adapter
     * shows.
     */
    private List<Categories> datas = new ArrayList<>();
    @AIPresenter(interactor = CategoryInteractor.class, presenter = CategoryPresenter.class)
    private CategoryPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.fragment_category;
    }

    @Override
    public void initView() {
        setTitleBar("产品分类");
        setCanBack(false);
        adapter = new CategoryAdapter(datas);
        // A tap on a top-level category passes that category's own id and name.
        adapter.setListener(position -> {
            Intent intent = new Intent(mContext, GoodsListActivity.class);
            intent.putExtra("categoryId", datas.get(position).getId());
            intent.putExtra("name", datas.get(position).getName());
            startActivity(intent);
        });
        // A tap on a subcategory reports the parent's position first, then the child's position
        // within that parent.
        adapter.setCategoryItemClickListener((mPosition, position) -> {
            Intent intent = new Intent(mContext, GoodsListActivity.class);
            intent.putExtra("categoryId", datas.get(mPosition).getCategories().get(position).getId());
            intent.putExtra("name", datas.get(mPosition).getCategories().get(position).getName());
            startActivity(intent);
        });
        content.setAdapter(adapter);
        content.setLayoutManager(new FullyLinearLayoutManager(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the page refreshes the list.
        getCategory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posts the same "set-color" event with 101 as the cart page does.
            RxBus.get().post("set-color", 101);
        }
    }

    @Override
    public void getCategory() {
        presenter.getCategory();
    }

    @Override
    public void getResult(List<Categories> categories) {
        // Cleared and refilled in place because the adapter holds this same list; an empty result
        // leaves the page empty.
        datas.clear();
        datas.addAll(categories);
        adapter.notifyDataSetChanged();
    }
}
