/*
 * Shows the user's favorited goods and shops in two tabs, fetching pages through FavoritePresenter
 * and removing favorites through GoodsCartPresenter. type_id holds the active tab ("1" for goods,
 * "2" for shops). It decides which list is fetched on resume, load and refresh, is sent with
 * item_id when a favorite is removed, and picks the list that favoriteResult trims. currentPage is
 * reset to 0 on a tab change and on resume, so the next GetGoodsList or GetShopList replaces its
 * list instead of appending. Removing a favorite confirms in a dialog, stores item_id and
 * deletePosition, calls favorite(), and the success callback removes that row.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.interactor.me.FavoriteInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsCartPresenter;
import com.calravel.chaguli.mvp.presenter.me.FavoritePresenter;
import com.calravel.chaguli.mvp.viewer.goods.FavoriteViewer;
import com.calravel.chaguli.mvp.viewer.me.FavoriteListViewer;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.ShopDetailActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListActivity extends BaseActivity implements FavoriteViewer, FavoriteListViewer {
    @BindView(R.id.tab_strip)
    CustomTabStrip tabStrip;
    @BindView(R.id.goods_view)
    RecyclerView goodsView;
    @BindView(R.id.shop_view)
    RecyclerView shopView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Filled through the AIPresenter annotation, which pairs FavoriteInteractor with
     * FavoritePresenter; the list requests in FavoriteGoodsList and FavoriteShopList go through
     * it.
     */
    @AIPresenter(interactor = FavoriteInteractor.class, presenter = FavoritePresenter.class)
    FavoritePresenter favoritePresenter;
    /**
     * Shown only when a page after the first comes back null; any non-null result hides it again.
     */
    @BindView(R.id.more)
    TextView more;

    private RecycleViewBaseAdapter<Goods> adapter;
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;

    /**
     * Adapter index of the row being removed, in whichever list type_id selects; it stays -1 until
     * a removal is confirmed.
     */
    int deletePosition = -1;
    private RecycleViewBaseAdapter<Shop> shopAdapter;
    /**
     * "1" means goods and "2" means shops; the starting value matches tab 0, which initView
     * selects.
     */
    private String type_id = "1";

    @Override
    public int _ContentView() {
        return R.layout.activity_favortite_list;
    }

    private List<Goods> datas = new ArrayList<>();
    private List<Shop> shopList = new ArrayList<>();

    @Override
    public void initView() {
        initTitle("我的收藏");
        setPtrFrameLayoutEnable();
        scrollView.setOnScrollChangedListener(this);
        tabStrip.setTitles("商品", "店铺");
        tabStrip.setTabIndex(0, true);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Matches on the tab title text, so each case must equal a string passed to
                // setTitles; a title with no matching case changes nothing.
                switch (title) {
                    case "商品":
                        type_id = "1";
                        goodsView.setVisibility(View.VISIBLE);
                        shopView.setVisibility(View.GONE);
                        // Resetting to page 0 makes the next list callback clear the old rows
                        // rather than append to them.
                        currentPage = 0;
                        FavoriteGoodsList();
                        break;
                    case "店铺":
                        type_id = "2";
                        goodsView.setVisibility(View.GONE);
                        shopView.setVisibility(View.VISIBLE);
                        currentPage = 0;
                        FavoriteShopList();
                        break;
                }
            }
        });
        adapter = new RecycleViewBaseAdapter<Goods>(datas, R.layout.goods_item) {
            @Override
            public void convert(RecycleViewHolder holder, Goods goods) {
                holder.setText(R.id.goods_name, goods.getName());
                holder.setText(R.id.price, "¥ " + goods.getPrice());
                Glide.with(mContext).load(goods.getDefault_pic()).placeholder(R.mipmap.loading_bg)
                        .into((ImageView) holder.getView(R.id.img));
                // The delete button is made visible on every bound goods row; shops use a long
                // press instead.
                holder.getView(R.id.del_btn).setVisibility(View.VISIBLE);
                holder.getView(R.id.del_btn).setOnClickListener(view -> {
                    new AlertDialog.Builder(FavoriteListActivity.this.context)
                            .setMessage("确定取消收藏吗？")
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton("确定", (dialog, which) -> {
                                // item_id, together with the current type_id, is what favorite()
                                // sends to the presenter.
                                item_id = goods.getId();
                                favorite();
                                // The position is read when the user confirms, not when the row
                                // was bound, so it reflects where the row is after earlier
                                // removals.
                                deletePosition = holder.getAdapterPosition();
                                dialog.dismiss();
                            })
                            .create().show();
                });
            }
        };
        // The position indexes datas, the same list that backs this adapter.
        adapter.setListener(position -> {
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", datas.get(position).getId());
            startActivity(intent);
        });
        // Goods are laid out as a two-column grid with margins, while shops use a single-column
        // linear list.
        goodsView.setLayoutManager(new FullyGridLayoutManager(this, 2));
        goodsView.setItemAnimator(new DefaultItemAnimator());
        goodsView.addItemDecoration(new MarginDecoration(this));
        goodsView.setAdapter(adapter);
        shopAdapter = new RecycleViewBaseAdapter<Shop>(shopList, R.layout.favorite_shop_item) {
            @Override
            public void convert(RecycleViewHolder holder, Shop shop) {
                // Each shop row gets a full-width, wrap-height layout whenever it is bound.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);

                holder.setText(R.id.name, shop.getName());
                // A null or empty avatar skips Glide and shows the default_avatar resource
                // instead.
                if (shop.getAvatar() != null && !shop.getAvatar().equals("")) {
                    Glide.with(FavoriteListActivity.this.context).load(shop.getAvatar()).placeholder(R.mipmap.loading_bg)
                            .centerCrop()
                            .into((ImageView) holder.getView(R.id.shop_avatar));
                } else {
                    ((ImageView) holder.getView(R.id.shop_avatar)).setImageResource(R.mipmap.default_avatar);
                }
            }
        };
        shopAdapter.setListener(position -> {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("name", shopList.get(position).getName());
            intent.putExtra("shop_id", shopList.get(position).getId());
            startActivity(intent);
        });
        shopAdapter.setLongClickListener(position -> {
            new AlertDialog.Builder(this)
                    .setMessage("确定取消收藏吗？")
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Shops are removed through a long press on the row; the position passed
                        // to the listener is used both for the id and for deletePosition.
                        item_id = shopList.get(position).getId();
                        favorite();
                        deletePosition = position;
                        dialog.dismiss();
                    })
                    .create().show();
        });
        shopView.setAdapter(shopAdapter);
        shopView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the visible tab from its first page on every resume, so changes made on a
        // detail screen show up when returning here.
        currentPage = 0;
        // Only "1" and "2" are handled; any other type_id would load nothing.
        switch (type_id) {
            case "1":
                goodsView.setVisibility(View.VISIBLE);
                shopView.setVisibility(View.GONE);
                FavoriteGoodsList();
                break;
            case "2":
                goodsView.setVisibility(View.GONE);
                shopView.setVisibility(View.VISIBLE);
                FavoriteShopList();
                break;
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        switch (type_id) {
            case "1":
                goodsView.setVisibility(View.VISIBLE);
                shopView.setVisibility(View.GONE);
                FavoriteGoodsList();
                break;
            case "2":
                goodsView.setVisibility(View.GONE);
                shopView.setVisibility(View.VISIBLE);
                FavoriteShopList();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        switch (type_id) {
            case "1":
                goodsView.setVisibility(View.VISIBLE);
                shopView.setVisibility(View.GONE);
                FavoriteGoodsList();
                break;
            case "2":
                goodsView.setVisibility(View.GONE);
                shopView.setVisibility(View.VISIBLE);
                FavoriteShopList();
                break;
        }
    }

    @Override
    public void FavoriteGoodsList() {
        // Passes the current page number to the presenter; goods results are handled in
        // GetGoodsList.
        favoritePresenter.FavoriteGoods(currentPage);
    }

    @Override
    public void FavoriteShopList() {
        favoritePresenter.FavoriteShop(currentPage);
    }

    /**
     * Page 0 replaces the goods list and later pages append to it. A null result empties the list
     * and shows the empty layout on page 0, and shows the "more" label on later pages.
     */
    @Override
    public void GetGoodsList(List<Goods> goods) {
        // Example: on page 0, a result of 6 goods replaces the list with those 6; on page 2, the
        // same 6 are appended. A non-null empty list on page 0 clears the rows but leaves the
        // empty layout hidden, because only null shows it.
        if (goods != null) {
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            if (currentPage == 0) {
                datas.clear();
            }
            datas.addAll(goods);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0) {
                datas.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void GetShopList(List<Shop> shops) {
        if (shops != null) {
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            if (currentPage == 0) {
                shopList.clear();
            }
            shopList.addAll(shops);
            shopAdapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0) {
                shopList.clear();
                shopAdapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This second presenter is used here only for the favorite request in favorite().
     */
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsCartPresenter.class)
    GoodsCartPresenter goodsCartPresenter;
    /**
     * Id of the item whose favorite is being removed; it is set in the confirm handlers just
     * before favorite() runs.
     */
    String item_id;

    @Override
    public void favorite() {
        // type_id travels with item_id, so the request is aimed at goods or shops according to the
        // active tab.
        goodsCartPresenter.favorite(item_id, type_id);
    }

    @Override
    public void favoriteResult(Object result) {
        // type_id is read when the result arrives, and it selects which list and adapter lose the
        // row at deletePosition.
        switch (type_id) {
            case "1":
                // deletePosition is an int, so this removes by index. Example: with deletePosition
                // 2, the third row is dropped and notifyItemRemoved(2) animates only that row out
                // instead of rebinding the whole list.
                datas.remove(deletePosition);
                adapter.notifyItemRemoved(deletePosition);
                break;
            case "2":
                shopList.remove(deletePosition);
                shopAdapter.notifyItemRemoved(deletePosition);
                break;
        }
        LZToast.getInstance(context).showToast("取消成功");
    }
}
