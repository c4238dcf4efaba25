/*
 * Shows the community screen: a rotating banner of flashes on top, a row of category tabs, and a
 * paged list of articles for the selected tab. On resume the presenter fetches categories.
 * categoryList then rebuilds the tabs, keeps or resets the selected position and calls getIndex,
 * which sends the selected category id and currentPage to the presenter. foundIndex receives the
 * result: page 0 replaces both the banner and the article rows, and later pages only append
 * articles. Tab clicks, refresh and load-more all go through getIndex, and a banner tap is routed
 * by goToAdContent to a screen chosen by the flash's ad type.
 */
package com.calravel.chaguli.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseFragment;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.community.Article;
import com.calravel.chaguli.model.community.Found;
import com.calravel.chaguli.model.community.FoundCondition;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.community.FoundInteractor;
import com.calravel.chaguli.mvp.presenter.community.FoundPresenter;
import com.calravel.chaguli.mvp.rxbus.RxBus;
import com.calravel.chaguli.mvp.viewer.community.FoundCategoryViewer;
import com.calravel.chaguli.mvp.viewer.community.FoundViewer;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.activity.community.FoundAddActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.community.SearchArticleActivity;
import com.calravel.chaguli.ui.activity.home.StoreDetailActivity;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.activity.me.RechargeActivity;
import com.calravel.chaguli.ui.adapter.FoundArticleAdapter;
import com.calravel.softstaolibrary.library.model.Flashes;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Implements both viewer callbacks: categoryList fills the tab list and foundIndex fills the
 * banner and article lists. The adapters built in initData read those lists directly.
 */
public class CommunityFragment extends BaseFragment implements FoundViewer, FoundCategoryViewer {
    @BindView(R.id.roll_pager)
    RollPagerView rollPager;
    @BindView(R.id.tab_strip)
    MagicIndicator tabStrip;
    @BindView(R.id.content)
    RecyclerView content;
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.more)
    TextView more;
    private DynamicPagerAdapter pagerAdapter;
    private FoundArticleAdapter articleAdapter;
    private CommonNavigator commonNavigator;
    /**
     * flashes and datas are the lists the banner and article adapters read in place. They are
     * cleared and refilled, never reassigned, so the adapters keep seeing the same list objects.
     */
    private List<Flashes> flashes = new ArrayList<>();
    private List<Article> datas = new ArrayList<>();
    @AIPresenter(interactor = FoundInteractor.class, presenter = FoundPresenter.class)
    FoundPresenter presenter;
    /**
     * One condition object is reused for every request; getIndex overwrites its type_id each time.
     */
    private FoundCondition condition = new FoundCondition();
    /**
     * Filled only by categoryList; the navigator adapter reads it on every count and title lookup,
     * so it holds no tabs until the first category result arrives.
     */
    List<Categories> tabs = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.fragment_community;
    }

    @Override
    public void initView() {
        setTitleBar("社区");
        setCanBack(false);
        // This layout is shown when a first-page result has a null article list.
        emptyLayout.setEmptyLayout(R.layout.layout_no_article);
        titleBar.setLeftIcon(R.mipmap.camera_ic);
        titleBar.setRightIcon(R.mipmap.search_ic);
        // Adding an article needs a logged-in user; without one a toast is shown and the login
        // screen opens instead.
        titleBar.setLeftIconOnClick(v -> {
            if (UserManager.getInstance().getUser() != null) {
                startActivity(new Intent(mContext, FoundAddActivity.class));
            } else {
                LZToast.getInstance(mContext).showToast("请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        });
        titleBar.setRightIconOnClick(v -> startActivity(new Intent(mContext, SearchArticleActivity.class)));
        setPtrFrameLayoutEnable();
        scrollView.setOnScrollChangedListener(this);
        // Adapters and listeners are built here, before any data arrives; the first requests are
        // made from onResume.
        initData();
    }

    private void initData() {

        // The navigator adapter reports zero tabs until categoryList fills tabs and calls
        // notifyDataSetChanged.
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.font_gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_red));
                simplePagerTitleView.setText(tabs.get(index).getName());
                simplePagerTitleView.setTextSize(14);
                // Each title is one third of the screen width, so three tabs fill the row.
                simplePagerTitleView.setWidth(getScreenWidth() / 3);
                // A click marks the tab selected, goes back to the first page and stores the tab's
                // id and position before reloading. The id must parse as an integer or
                // Integer.valueOf throws.
                simplePagerTitleView.setOnClickListener(v -> {
                    mFragmentContainerHelper.handlePageSelected(index);
                    currentPage = 0;
                    selectNav = Integer.valueOf(tabs.get(index).getId());
                    selectIndex = index;
                    getIndex();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.theme_red));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);
        // Gives the navigator's first child view a 10-pixel horizontal fading edge.
        commonNavigator.getChildAt(0).setHorizontalFadingEdgeEnabled(true);
        commonNavigator.getChildAt(0).setFadingEdgeLength(10);

        // The helper is created after the navigator is attached to tabStrip. Tab clicks and
        // categoryList both use it to mark the selected tab, so it must exist before either runs.
        mFragmentContainerHelper = new FragmentContainerHelper(tabStrip);

        // A new ImageView is built for each banner position and loaded through Glide with a
        // placeholder, all disk caching and a center crop.
        pagerAdapter = new DynamicPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(mContext).load(flashes.get(position).getPic()).placeholder(R.mipmap.found_loading_bg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(view);
                return view;
            }

            @Override
            public int getCount() {
                return flashes.size();
            }
        };
        // The banner advances every 3000 ms while playing.
        rollPager.setPlayDelay(3000);
        rollPager.setAdapter(pagerAdapter);
        rollPager.setHintView(new ColorPointHintView(mContext, Color.WHITE, R.color.commom_bg));
        // The clicked position indexes flashes, so the click is routed by the flash currently at
        // that position.
        rollPager.setOnItemClickListener(position -> goToAdContent(flashes.get(position)));
        rollPager.isPlaying();
        articleAdapter = new FoundArticleAdapter(datas);
        articleAdapter.setListener(position -> {
            Intent intent = new Intent(mContext, FoundDetailActivity.class);
            // The article's id is passed under the key articleId, the same key goToAdContent uses
            // for ARTICLE banners.
            intent.putExtra("articleId", datas.get(position).getId());
            startActivity(intent);
        });
        content.setAdapter(articleAdapter);
        content.setLayoutManager(new FullyLinearLayoutManager(mContext));
        content.addItemDecoration(new MarginDecoration3(mContext));


    }

    /**
     * Categories are fetched again on every resume. categoryList then reloads articles for the tab
     * that was already selected, from its first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset before getCategory so that the getIndex call from categoryList asks for page 0 and
        // foundIndex replaces the lists rather than appending.
        currentPage = 0;
        getCategory();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // getIndex sends whatever currentPage holds after the base call.
        getIndex();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getIndex();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is not resumed in onResume. It restarts when page-0 data with flashes
        // arrives, or when the fragment becomes visible again.
        rollPager.pause();
    }

    private void startAdView() {
        if (flashes != null) {
            rollPager.resume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before the views are bound, hence the null checks on rollPager.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RxBus.get().post("set-color", 101);
            if (null != rollPager) {
                rollPager.resume();
            }
        } else {
            if (null != rollPager) {
                rollPager.pause();
            }
        }
    }

    @Override
    public void getIndex() {
        // The id is sent as text. Before any category has loaded, selectNav is 0, so "0" is sent.
        condition.setType_id(selectNav + "");
        presenter.getIndex(currentPage, condition);
    }

    @Override
    public void foundIndex(Found found) {
        // Page 0 replaces both lists. Any later page only appends articles and leaves the banner
        // unchanged.
        if (currentPage == 0) {
            datas.clear();
            flashes.clear();
            // A null or empty flash list hides the banner completely.
            if (found.getFlashes() == null || found.getFlashes().size() == 0) {
                rollPager.setVisibility(View.GONE);
            } else {
                rollPager.setVisibility(View.VISIBLE);
                flashes.addAll(found.getFlashes());
                pagerAdapter.notifyDataSetChanged();
                if (flashes.size() > 0) {
                    startAdView();
                }
            }
            // Only a null list counts as no articles. A non-null empty list hides the empty layout
            // and shows no rows.
            if (found.getArticles() != null) {
                emptyLayout.setVisibility(View.GONE);
                datas.addAll(found.getArticles());
                articleAdapter.notifyDataSetChanged();
            } else {
                datas.clear();
                articleAdapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (found.getArticles() != null) {
                more.setVisibility(View.GONE);
                // New rows go after the existing ones and only that range is notified; for
                // example, 10 rows plus 10 new ones notifies positions 10 to 19.
                int size = datas.size();
                datas.addAll(size, found.getArticles());
                articleAdapter.notifyItemRangeInserted(size, found.getArticles().size());
            } else {
                // A null later page shows the more view only when rows are already shown.
                if (datas.size() > 0) {
                    more.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * ad_content holds an id or URL whose meaning depends on the ad type. The parameter hides the
     * flashes field inside this method. ad_type must be non-null, since equals is called on it.
     */
    private void goToAdContent(Flashes flashes) {
        String content = flashes.getAd_content();
        if (!flashes.getAd_type().equals("")) {
            // The type name is upper-cased before lookup. A name with no matching Flashes.Type
            // does nothing, as an empty one.
            Flashes.Type type;
            try {
                type = Flashes.Type.valueOf(flashes.getAd_type().toUpperCase());
            } catch (IllegalArgumentException e) {
                return;
            }
            // The user is read once. Only RECHARGE and COUPON need a login; the other types open
            // their screen for anyone.
            User user = UserManager.getInstance().getUser();
            Intent intent;
            switch (type) {
                case HTML5:
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", flashes.getName());
                    intent.putExtra("url", content);
                    startActivity(intent);
                    break;
                case RECHARGE:
                    if (user == null) {
                        LZToast.getInstance(mContext).showToast("请先登录");
                        intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("id", content);
                    startActivity(intent);
                    break;
                // TYPE and SUBTYPE open the same goods list, with ad_content as the category id
                // and the flash name as the title.
                case TYPE:
                    intent = new Intent(getContext(), GoodsListActivity.class);
                    intent.putExtra("categoryId", content);
                    intent.putExtra("name", flashes.getName());
                    startActivity(intent);
                    break;
                case SUBTYPE:
                    intent = new Intent(getContext(), GoodsListActivity.class);
                    intent.putExtra("categoryId", content);
                    intent.putExtra("name", flashes.getName());
                    startActivity(intent);
                    break;
                case GOODS:
                    intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", content);
                    startActivity(intent);
                    break;
                case SHOP:
                    intent = new Intent(mContext, StoreDetailActivity.class);
                    intent.putExtra("storeId", content);
                    startActivity(intent);
                    break;
                case COUPON:
                    if (user == null) {
                        LZToast.getInstance(mContext).showToast("请先登录");
                        intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    intent = new Intent(mContext, CouponActivity.class);
                    intent.putExtra("couponId", content);
                    Bundle bundle = new Bundle();
                    bundle.putInt("coupon", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case ARTICLE:
                    intent = new Intent(mContext, FoundDetailActivity.class);
                    intent.putExtra("articleId", content);
                    startActivity(intent);
            }
        }
    }

    /**
     * Declared here but assigned in initData, after the navigator is attached.
     */
    FragmentContainerHelper mFragmentContainerHelper;

    @Override
    public void getCategory() {
        presenter.getCategory();
    }

    /**
     * selectNav is the category id sent to the server and selectIndex is the tab position. Both
     * survive category reloads, so the chosen tab stays selected while the reload still has it.
     */
    int selectNav = 0;
    int selectIndex = 0;

    @Override
    public void categoryList(List<Categories> list) {
        // A null or empty result keeps the old tabs and makes no article request.
        if (list == null || list.size() == 0) {
            return;
        }
        tabs.clear();
        tabs.addAll(list);
        commonNavigator.notifyDataSetChanged();
        // A tab position the new categories no longer have goes back to the first tab.
        if (selectIndex >= tabs.size()) {
            selectIndex = 0;
        }
        mFragmentContainerHelper.handlePageSelected(selectIndex);
        // The id is read from the new list by position. If categories moved, the same position can
        // now carry a different category, and that category's articles are loaded.
        selectNav = Integer.valueOf(tabs.get(selectIndex).getId());
        getIndex();
    }
}
