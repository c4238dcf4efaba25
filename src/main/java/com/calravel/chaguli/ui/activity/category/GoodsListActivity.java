/*
 * Shows one category's goods as a two-column grid, with an auto-playing banner above it, sort
 * tabs, and a right-side filter drawer holding category chips, brand chips and a price range. Each
 * load goes through getGoodsList, which turns the current tab order, chip selections, price texts
 * and currentPage into a GoodsListCondition for the presenter. The presenter answers through
 * GoodsListResult, which fills the grid, refreshes the chip lists and swaps the banner items. Any
 * new sort, search or resume sets currentPage back to 0 before loading. Banner taps are routed by
 * ad type to other screens.
 */
package com.calravel.chaguli.ui.activity.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.goods.Brand;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.GoodsList;
import com.calravel.chaguli.model.goods.GoodsListCondition;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsListPresenter;
import com.calravel.chaguli.mvp.viewer.goods.GoodsListViewer;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.home.StoreDetailActivity;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.activity.me.RechargeActivity;
import com.calravel.chaguli.ui.adapter.GoodsAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.model.Flashes;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.calravel.softstaolibrary.library.widget.TitleBar;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GoodsListViewer so the presenter can hand query results back through GoodsListResult.
 */
public class GoodsListActivity extends BaseActivity implements GoodsListViewer {

    /**
     * Set through the AIPresenter annotation rather than built here; getGoodsList calls it
     * directly, so it must be in place before the first load.
     */
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsListPresenter.class)
    GoodsListPresenter presenter;

    /*商品信息*/
    private String categoryId = "", name = "", ext_property = "";
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;
    private GoodsAdapter goodsAdapter;
    @BindView(R.id.goods_view)
    RecyclerView goodsView;
    /**
     * The same list object is given to GoodsAdapter, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<Goods> goods = new ArrayList<>();
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.roll_pager)
    RollPagerView rollPager;
    @BindView(R.id.tab_strip)
    CustomTabStrip tabStrip;

    /*筛选*/
    private String order_field = "id", order_sort = "desc";
    /**
     * Index of the last tab reported by onEndTabSelected; the strip click handler compares it with
     * the current tab to detect a second tap on the same tab.
     */
    private int isSelected = 0;
    private int pageIndex = 0;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private DynamicPagerAdapter dynamicPagerAdapter;

    /*筛选栏*/
    @BindView(R.id.brand)
    RecyclerView brand;
    @BindView(R.id.style)
    RecyclerView style;
    @BindView(R.id.low)
    EditText low;
    @BindView(R.id.high)
    EditText high;
    private RecycleViewBaseAdapter<Categories> styleAdapter;
    private RecycleViewBaseAdapter<Brand> brandAdapter;
    /**
     * Index into styleList of the chosen category chip, or -1 for none; getGoodsList and the chip
     * adapter both read it.
     */
    private int styleSelected = -1;
    /**
     * Keeps the old index so that row can be redrawn without its selected state.
     */
    private int stylePreSelected = -1;
    private int brandSelected = -1;
    private int brandPreSelected = -1;
    private List<Brand> brandList = new ArrayList<>();
    private List<Categories> styleList = new ArrayList<>();
    /**
     * Banner items, read by position in both the pager adapter and the banner click listener.
     */
    private List<Flashes> flashes = new ArrayList<>();
    @BindView(R.id.more)
    TextView more;

    @Override
    public int _ContentView() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initView() {
        // getStringExtra returns null for a missing extra, so these fields can become null even
        // though they start as "".
        categoryId = getIntent().getStringExtra("categoryId");
        name = getIntent().getStringExtra("name");
        ext_property = getIntent().getStringExtra("ext_property");
        initTitle(name);
        // Builds styleAdapter and brandAdapter, which GoodsListResult notifies, so it has to run
        // before any result arrives.
        setSlideView();

        scrollView.setOnScrollChangedListener(this);
        //轮播图
        dynamicPagerAdapter = new DynamicPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {
                // A new full-size ImageView is built for each page and filled from the banner item
                // at that position.
                ImageView view = new ImageView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(context).load(flashes.get(position).getPic()).placeholder(R.mipmap.found_loading_bg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(view);
                return view;
            }

            @Override
            public int getCount() {
                // The page count follows flashes, so notifyDataSetChanged must be called whenever
                // that list changes.
                return flashes.size();
            }
        };
        // Pages advance every 3000 ms.
        rollPager.setPlayDelay(3000);
        rollPager.setAdapter(dynamicPagerAdapter);
        rollPager.setHintView(new ColorPointHintView(context, Color.WHITE, R.color.commom_bg));
        rollPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                goToAdContent(flashes.get(position));
            }
        });
        rollPager.isPlaying();

        //选项卡
        tabStrip.setTitles(new String[]{"综合", "销量", "价格", "筛选"});
        // Starts on the first tab, which matches the initial id/desc order.
        tabStrip.setTabIndex(0, true);
        // The drawer is locked closed so a swipe cannot open it. It opens only from code, when the
        // filter tab is used. The same side (RIGHT) is used for locking, opening and closing.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        tabStrip.setStripOnClick(new CustomTabStrip.TabStripOnClick() {
            @Override
            public void onClick(int index) {
                // Acts only on a second tap of the tab already selected. On the filter tab (index
                // 3) it reopens the drawer; on any other tab it flips the direction, for example
                // price desc to asc, and reloads from page 0.
                if (isSelected == tabStrip.getTabIndex()) {
                    if (isSelected == 3) {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                    } else {
                        if (order_sort.equals("desc"))
                            order_sort = "asc";
                        else
                            order_sort = "desc";
                        currentPage = 0;
                        getGoodsList();
                    }
                }
            }
        });
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Stored before the switch so a later tap on the same tab is seen as a repeat.
                isSelected = index;
                // The cases match the tab titles by text, so they must stay identical to the
                // strings passed to setTitles.
                switch (title) {
                    case "综合":
                        order_field = "id";
                        order_sort = "desc";
                        currentPage = 0;
                        getGoodsList();
                        break;
                    case "销量":
                        order_field = "sales";
                        order_sort = "asc";
                        currentPage = 0;
                        getGoodsList();
                        break;
                    case "价格":
                        order_field = "price";
                        order_sort = "desc";
                        currentPage = 0;
                        getGoodsList();
                        break;
                    // The filter tab clears the sort fields and does not load; results change only
                    // when search is pressed in the drawer.
                    default:
                        drawerLayout.openDrawer(Gravity.RIGHT);
                        order_field = "";
                        order_sort = "";
                        break;
                }
            }
        });

        //商品列表
        goodsAdapter = new GoodsAdapter(goods);
        goodsAdapter.setListener(new RecycleViewBaseAdapter.onClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen for the tapped item's id.
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", goods.get(position).getId());
                startActivity(intent);
            }
        });
        goodsView.setAdapter(goodsAdapter);
        goodsView.setBackgroundColor(getResources().getColor(R.color.white));
        // Two columns per row.
        goodsView.setLayoutManager(new FullyGridLayoutManager(this, 2));
        goodsView.addItemDecoration(new MarginDecoration(this));
        goodsView.setItemAnimator(new DefaultItemAnimator());
        goodsView.setHasFixedSize(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list, including a return from a detail screen, from the
        // first page with the current filters.
        currentPage = 0;
        getGoodsList();
        // Restarts banner autoplay, paired with pause in onPause.
        rollPager.resume();
    }

    @Override
    public void onRefresh() {
        // Loads with whatever currentPage holds after the base handler runs.
        super.onRefresh();
        getGoodsList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getGoodsList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rollPager.pause();
    }

    /*商品列表*/
    @Override
    public void getGoodsList() {
        // The spinner stays up until GoodsListResult hides it.
        loading.setVisibility(View.VISIBLE);
        GoodsListCondition condition = new GoodsListCondition();
        // A chosen category chip overrides the category from the intent.
        if (styleSelected != -1) {
            condition.setCategory_id(styleList.get(styleSelected).getId());
        } else {
            condition.setCategory_id(categoryId);
        }
        // Prices are sent as raw text, so empty fields send empty strings.
        condition.setMax_price(high.getText().toString());
        condition.setMin_price(low.getText().toString());
        // With no brand chip chosen, no brand id is set.
        if (brandSelected != -1) {
            condition.setBrand_id(brandList.get(brandSelected).getId());
        }
        condition.setOrder_field(order_field);
        condition.setOrder_sort(order_sort);
        condition.setExt_property(ext_property);
        // The page and condition go to the presenter, whose answer comes back in GoodsListResult.
        presenter.getGoodsList(currentPage, condition);
    }

    @Override
    public void GoodsListResult(GoodsList goodsList) {
        // All status views are hidden first, and only the branch below may show one again.
        emptyLayout.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        // A null goods list means no results. On page 0 the list empties and the empty layout
        // shows; on later pages the "more" text shows and the loaded items stay.
        if (goodsList.getGoods() != null) {
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            // Page 0 replaces the list, later pages append; for example 20 items on page 0
            // followed by 20 on page 1 leaves 40 in the grid.
            if (currentPage == 0)
                goods.clear();
            goods.addAll(goodsList.getGoods());
            goodsAdapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0) {
                goods.clear();
                goodsAdapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else
                more.setVisibility(View.VISIBLE);
        }
        // The category and brand lists are refreshed only while no category chip is chosen, so
        // styleSelected keeps pointing at the same entry in styleList.
        if (goodsList.getCategories() != null && styleSelected == -1) {
            styleList.clear();
            styleList.addAll(goodsList.getCategories());
            styleAdapter.notifyDataSetChanged();
        }
        if (goodsList.getBrands() != null && styleSelected == -1) {
            brandList.clear();
            brandList.addAll(goodsList.getBrands());
            brandAdapter.notifyDataSetChanged();
        }
        //广告
        if (goodsList.getCategory_flashes() != null && goodsList.getCategory_flashes().size() != 0) {
            // Items are replaced only when the response carries at least one; otherwise the pager
            // is hidden but the old items stay in the list.
            flashes.clear();
            flashes.addAll(goodsList.getCategory_flashes());
            dynamicPagerAdapter.notifyDataSetChanged();
            // Autoplay is restarted after the data change.
            rollPager.resume();
            rollPager.setVisibility(View.VISIBLE);
        } else {
            rollPager.setVisibility(View.GONE);
        }
    }

    private void setSlideView() {
        // The drawer's own title bar, looked up as a fragment from the layout.
        TitleBar titleBar2 = (TitleBar) getSupportFragmentManager().findFragmentById(R.id.title2);
        titleBar2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar2.setFontColor(getResources().getColor(R.color.font_black));
        titleBar2.setTitle("筛选");

        // Layout params from the main title bar's view get a top margin equal to the status bar
        // height and are applied to the drawer's title bar.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleBar.getMainView().getLayoutParams();
        lp.setMargins(0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        titleBar2.getMainView().setLayoutParams(lp);

        brand.setLayoutManager(ChipsLayoutManager.newBuilder(this).build());
        brand.addItemDecoration(new MarginDecoration2(this));
        style.setLayoutManager(ChipsLayoutManager.newBuilder(this).build());
        style.addItemDecoration(new MarginDecoration2(this));
        // A chip is drawn selected when its adapter position equals brandSelected.
        brandAdapter = new RecycleViewBaseAdapter<Brand>(brandList, R.layout.text_item2) {
            @Override
            public void convert(RecycleViewHolder holder, Brand brand) {
                holder.setText(R.id.text, brand.getName());
                if (holder.getAdapterPosition() == brandSelected)
                    holder.getView(R.id.text).setSelected(true);
                else
                    holder.getView(R.id.text).setSelected(false);
            }
        };
        brandAdapter.setListener(new RecycleViewBaseAdapter.onClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both the old and new rows are redrawn; with 2 selected and a tap on 5, row 2
                // clears and row 5 highlights. Tapping the selected chip again keeps it selected.
                brandPreSelected = brandSelected;
                brandSelected = position;
                brandAdapter.notifyItemChanged(brandPreSelected);
                brandAdapter.notifyItemChanged(brandSelected);
            }
        });
        brand.setAdapter(brandAdapter);
        // Category chips work the same way as brand chips, using styleSelected.
        styleAdapter = new RecycleViewBaseAdapter<Categories>(styleList, R.layout.text_item2) {
            @Override
            public void convert(RecycleViewHolder holder, Categories categories) {
                holder.setText(R.id.text, categories.getName());
                if (holder.getAdapterPosition() == styleSelected)
                    holder.getView(R.id.text).setSelected(true);
                else
                    holder.getView(R.id.text).setSelected(false);
            }
        };
        styleAdapter.setListener(new RecycleViewBaseAdapter.onClickListener() {
            @Override
            public void onItemClick(int position) {
                stylePreSelected = styleSelected;
                styleSelected = position;
                styleAdapter.notifyItemChanged(stylePreSelected);
                styleAdapter.notifyItemChanged(styleSelected);
            }
        });
        style.setAdapter(styleAdapter);
    }

    /**
     * Reset only clears the drawer's choices; the list is not reloaded until search is pressed.
     */
    @OnClick({R.id.reset, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Search starts again from page 0, then closes the drawer.
                currentPage = 0;
                getGoodsList();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.reset:
                // Both chip selections go to -1 and their old rows are redrawn so the highlight
                // disappears.
                stylePreSelected = styleSelected;
                styleSelected = -1;
                styleAdapter.notifyItemChanged(stylePreSelected);
                brandPreSelected = brandSelected;
                brandSelected = -1;
                brandAdapter.notifyItemChanged(brandPreSelected);
                low.setText("");
                high.setText("");
                break;
        }
    }

    /**
     * Takes one banner item, not the field list of the same name, and opens the screen its ad type
     * names, passing ad_content as that screen's id or URL.
     */
    private void goToAdContent(Flashes flashes) {
        String content = flashes.getAd_content();
        // An empty ad type does nothing, and so does one that equals no Flashes.Type constant name
        // once upper-cased.
        if (!flashes.getAd_type().equals("")) {
            Flashes.Type type;
            try {
                // The type string is upper-cased before valueOf, so case in the data does not
                // matter.
                type = Flashes.Type.valueOf(flashes.getAd_type().toUpperCase());
            } catch (IllegalArgumentException e) {
                return;
            }
            // Read once; a null user means nobody is logged in, which blocks the recharge and
            // coupon targets.
            User user = UserManager.getInstance().getUser();
            switch (type) {
                case HTML5:
                    // Opens a web view with the banner name as title and the content as URL.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", flashes.getName());
                    intent.putExtra("url", content);
                    startActivity(intent);
                    break;
                case RECHARGE:
                    // Without a user, a toast asks for login and the login screen opens in place
                    // of the target.
                    if (user == null) {
                        LZToast.getInstance(context).showToast("请先登录");
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        startActivity(loginIntent);
                    } else {
                        Intent rechargeIntent = new Intent(context, RechargeActivity.class);
                        rechargeIntent.putExtra("id", content);
                        startActivity(rechargeIntent);
                    }
                    break;
                case TYPE:
                    // TYPE and SUBTYPE both open a new instance of this screen for the given
                    // category, with no ext_property extra, so that instance reads it as null.
                    Intent typeIntent = new Intent(getContext(), GoodsListActivity.class);
                    typeIntent.putExtra("categoryId", content);
                    typeIntent.putExtra("name", flashes.getName());
                    startActivity(typeIntent);
                    break;
                case SUBTYPE:
                    Intent subTypeIntent = new Intent(getContext(), GoodsListActivity.class);
                    subTypeIntent.putExtra("categoryId", content);
                    subTypeIntent.putExtra("name", flashes.getName());
                    startActivity(subTypeIntent);
                    break;
                case GOODS:
                    Intent goodsIntent = new Intent(context, GoodsDetailActivity.class);
                    goodsIntent.putExtra("goodsId", content);
                    startActivity(goodsIntent);
                    break;
                case SHOP:
                    Intent shopIntent = new Intent(context, StoreDetailActivity.class);
                    shopIntent.putExtra("storeId", content);
                    startActivity(shopIntent);
                    break;
                case COUPON:
                    if (user == null) {
                        LZToast.getInstance(context).showToast("请先登录");
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        startActivity(loginIntent);
                    } else {
                        Intent couponIntent = new Intent(context, CouponActivity.class);
                        couponIntent.putExtra("couponId", content);
                        // Besides the coupon id, the coupon screen receives an int extra "coupon"
                        // set to 1.
                        Bundle bundle = new Bundle();
                        bundle.putInt("coupon", 1);
                        couponIntent.putExtras(bundle);
                        startActivity(couponIntent);
                    }
                    break;
                case ARTICLE:
                    // Articles open in the community detail screen, keyed by article id.
                    Intent articleIntent = new Intent(context, FoundDetailActivity.class);
                    articleIntent.putExtra("articleId", content);
                    startActivity(articleIntent);
                    break;
            }
        }
    }
}
