/*
 * Builds the shop's home screen: a title bar with scan and search, a banner carousel, a scrolling
 * notice bar, an eight-tile shortcut grid, a list of special images and a two-column goods grid,
 * each backed by a list held in a field. initView ties each adapter to its list and calls getHome,
 * which asks the presenter for currentPage. The presenter answers through HomeReturn, which
 * refills those lists in place and notifies the adapters, or hides a section when its data is
 * empty. Taps on banners, notices and specials all go through goToAdContent, which picks a screen
 * from the item's ad type, while grid taps go through Goto by position. Lifecycle and visibility
 * callbacks pause and resume the carousel and the notice scrolling.
 */
package com.calravel.chaguli.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.home.Home;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.home.HomeInteractor;
import com.calravel.chaguli.mvp.presenter.home.HomePresenter;
import com.calravel.chaguli.mvp.rxbus.RxBus;
import com.calravel.chaguli.mvp.viewer.home.HomeViewer;
import com.calravel.chaguli.ui.activity.ActWebViewActivity;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryApplyActivity;
import com.calravel.chaguli.ui.activity.home.ScanActivity;
import com.calravel.chaguli.ui.activity.home.SearchActivity;
import com.calravel.chaguli.ui.activity.home.StoreDetailActivity;
import com.calravel.chaguli.ui.activity.home.TeaStoreActivity;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.activity.me.RechargeActivity;
import com.calravel.chaguli.ui.activity.me.RechargeListActivity;
import com.calravel.chaguli.ui.adapter.GoodsAdapter;
import com.calravel.chaguli.ui.adapter.HomeCategoryAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.model.Flashes;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.calravel.softstaolibrary.library.widget.VerticalTextView;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HomeViewer so the presenter can hand the loaded Home data back through HomeReturn.
 */
public class HomeFragment extends BaseFragment implements HomeViewer {

    /**
     * The field is also assigned explicitly in initView, where its viewer and interactor are set
     * before the first getHome call.
     */
    @AIPresenter(interactor = HomeInteractor.class, presenter = HomePresenter.class)
    private HomePresenter presenter;

    /**
     * Banner items for the carousel; the pager adapter reads its count and pictures straight from
     * this list, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<Flashes> flashes = new ArrayList<>();

    /**
     * Last response from the presenter; startAdView only resumes the carousel once this is
     * non-null.
     */
    private Home home;

    /**
     * Shortcut tiles are built locally by addCategory, not taken from the server response.
     */
    private List<Categories> categoriesList = new ArrayList<>();
    private List<Goods> goodsList = new ArrayList<>();
    private List<Flashes> specialsList = new ArrayList<>(); //专场
    /**
     * Click positions from the notice view index into this list, so it must hold the same entries
     * that were passed to setTextList.
     */
    private List<Flashes> announcesList = new ArrayList<>(); // 文字

    private HomeCategoryAdapter categoryAdapter;

    private RecycleViewBaseAdapter<Flashes> specialAdapter;

    private DynamicPagerAdapter dynamicPagerAdapter;

    /**
     * Icons for the eight shortcut tiles; addCategory pairs imgList[i] with nameList[i], and
     * Goto's switch cases follow the same order, so index 0 is 聚惠采购 and index 7 is 领优惠券.
     */
    private int[] imgList = new int[]{R.mipmap.h_category_ic1,R.mipmap.h_category_ic2,R.mipmap.h_category_ic3,R.mipmap.h_category_ic4
            , R.mipmap.h_category_ic5,R.mipmap.h_category_ic6,R.mipmap.h_category_ic7,R.mipmap.h_category_ic8};

    private GoodsAdapter goodsAdapter;

    /**
     * Tile names, parallel to imgList; both arrays must keep the same length and order.
     */
    private String[] nameList = new String[]{"聚惠采购", "珍藏好茶", "名家茶器", "文化产品", "厂家入驻", "充值中心", "茶馆驿站", "领优惠券"};

    /**
     * Shown only when a response arrives for a page other than 0.
     */
    @BindView(R.id.more)
    TextView more;

    @BindView(R.id.roll_pager)
    RollPagerView rollPager;

    @BindView(R.id.category_view)
    CustomGridView categoryView;

    @BindView(R.id.goods_view)
    RecyclerView goodsView;

    /**
     * The fragment registers itself as this view's scroll listener in initView.
     */
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;

    @BindView(R.id.notice_view)
    VerticalTextView noticeView; // 通告栏

    @BindView(R.id.notice_v)
    LinearLayout noticeV;

    @BindView(R.id.img_view)
    RecyclerView imgView;

    @Override
    public int _ContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        setTitleBar("示例商城");
        setCanBack(false);
        titleBar.setLeftIcon(R.mipmap.scan_ic);
        titleBar.setRightIcon(R.mipmap.search_ic);


        titleBar.setLeftIconOnClick(v -> {
            startActivity(new Intent(mContext, ScanActivity.class).putExtra("flag", 0));
        });

        titleBar.setRightIconOnClick(v -> {
            startActivity(new Intent(mContext, SearchActivity.class).putExtra("type", "1"));
        });


        // Enables pull-to-refresh; disableWhenHorizontalMove keeps a sideways swipe on the banner
        // from starting a refresh.
        setPtrFrameLayoutEnable();

        ptrFrameLayout.disableWhenHorizontalMove(true);
        scrollView.setOnScrollChangedListener(this);

        presenter = new HomePresenter();
        presenter.setViewer(this);
        presenter.setInteractor(new HomeInteractor());

        // Page 0 makes HomeReturn fill every section instead of only showing the more label.
        currentPage = 0;
        getHome();


        //通告栏
        noticeView.setText(12, 5, R.color.font_black);//设置属性
        noticeView.setTextStillTime(3000);//设置停留时长间隔
        noticeView.setAnimTime(100);//设置进入和退出的时间间隔
        // The clicked position indexes announcesList, so an announcement opens the same way as a
        // banner.
        noticeView.setOnItemClickListener(position -> {
            goToAdContent(announcesList.get(position));
        });


        //轮播图
        dynamicPagerAdapter = new DynamicPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {

                ImageView view = new ImageView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Glide shows the loading placeholder until the picture arrives and keeps both the
                // original and the resized image in its disk cache.
                Glide.with(mContext)
                        .load(flashes.get(position).getPic())
                        .placeholder(R.mipmap.loading_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(view);
                return view;
            }

            @Override
            public int getCount() {
                return flashes.size();
            }
        };
        // The carousel advances automatically every 3000 ms.
        rollPager.setPlayDelay(3000);
        rollPager.setAdapter(dynamicPagerAdapter);
        rollPager.setHintView(new ColorPointHintView(mContext, Color.WHITE, R.color.commom_bg));
        rollPager.setOnItemClickListener(position -> {
            goToAdContent(flashes.get(position));
        });
        rollPager.isPlaying();


        // Fills categoriesList with the eight local tiles before the grid adapter is given that
        // list.
        addCategory();
        categoryAdapter = new HomeCategoryAdapter(categoriesList);
        categoryView.setAdapter(categoryAdapter);
        // The tile position goes to Goto, whose switch depends on the tile order from addCategory.
        categoryView.setOnItemClickListener((parent, view, position, id) -> {
            Goto(position);
        });

        specialAdapter = new RecycleViewBaseAdapter<Flashes>(specialsList, (R.layout.test_item)) {
            @Override
            public void convert(RecycleViewHolder holder, Flashes flashes) {
                // Forces each row to full width and wrap-content height so every special image
                // spans the list width.
                ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                Glide.with(mContext).load(flashes.getPic()).placeholder(R.mipmap.loading_bg).into((ImageView) holder.getView(R.id.img));
            }
        };

        // Special images use the same ad routing as banners and notices.
        specialAdapter.setListener(position -> {
            goToAdContent(specialsList.get(position));

        });
        imgView.setAdapter(specialAdapter);
        imgView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        imgView.addItemDecoration(new MarginDecoration3(mContext));

        goodsAdapter = new GoodsAdapter(goodsList);
        // A tapped goods cell opens the detail screen with that item's id from goodsList.
        goodsAdapter.setListener(position -> {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goodsList.get(position).getId());
            startActivity(intent);
        });
        goodsView.setAdapter(goodsAdapter);
        // Goods are laid out in a two-column grid.
        goodsView.setLayoutManager(new FullyGridLayoutManager(mContext, 2));
        goodsView.addItemDecoration(new MarginDecoration(mContext));


    }


    //列表点击事件
    private void Goto(int position) {

        String code = "";
        String sign = "";

        if (UserManager.getInstance().getUser() != null) {
            code = UserManager.getInstance().getUser().getInvite_code();
        }
        if (UserManager.getInstance().getUser() != null) {
            sign = UserManager.getInstance().getUser().getSign();
        }

        switch (position) {
            // 聚惠采购
            case 0:
                Intent intent = new Intent(mContext, ActWebViewActivity.class);
                intent.putExtra("title", "聚惠采购");
                intent.putExtra("url", "http://h5.example/h5/chapifa.html");

                startActivity(intent);
                break;
            //珍藏好茶(商品)
            case 1:
                String categoryId1 = "56";
                Intent intent1 = new Intent(mContext, GoodsListActivity.class);
                intent1.putExtra("categoryId", categoryId1);
                intent1.putExtra("name", "珍藏好茶");
                startActivity(intent1);
                break;
            //名家茶器(商品)
            case 2:
                String categoryId2 = "57";
                Intent intent2 = new Intent(mContext, GoodsListActivity.class);
                intent2.putExtra("categoryId", categoryId2);
                intent2.putExtra("name", "名家茶器");
                startActivity(intent2);
                break;
            //文化产品(商品)
            case 3:
                String categoryId3 = "95";
                Intent intent3 = new Intent(mContext, GoodsListActivity.class);
                intent3.putExtra("categoryId", categoryId3);
                intent3.putExtra("name", "文化产品");
                startActivity(intent3);
                break;
            //厂家入驻
            case 4:
                if (UserManager.getInstance().getUser() != null) {
                    startActivity(new Intent(mContext, FactoryApplyActivity.class));
                    return;
                }
                LZToast.getInstance(mContext).showToast("请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));

                break;
            // 充值中心
            case 5:
                if (UserManager.getInstance().getUser() != null)
                {
                    Intent intent6 = new Intent(mContext, RechargeListActivity.class);
                    startActivity(intent6);

                    return;
                }
                LZToast.getInstance(mContext).showToast("请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));
                break;

            //茶馆驿站
            case 6:
                startActivity(new Intent(mContext, TeaStoreActivity.class));
                break;


            // 领优惠券
            case 7:
                if (UserManager.getInstance().getUser() != null) {
                    Intent intent8 = new Intent(mContext, ActWebViewActivity.class);
                    intent8.putExtra("title", "领优惠券");
                    // This case is only reached with a logged-in user, so code and sign hold that
                    // user's values, not the empty defaults.
                    intent8.putExtra("url", "https://api.example/activity.php?type=coupon&invite_code=" + code + "&sign=" + sign);
                    startActivity(intent8);
                    return;
                }
                LZToast.getInstance(mContext).showToast("请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));

                break;
            default:
                break;
        }
    }



    /**
     * HomeReturn stores home before calling this, so a call from there always resumes the
     * carousel.
     */
    private void startAdView() {
        if (home != null){
            rollPager.resume();
        }
    }


    /**
     * Pairs each icon with the name at the same index; it appends to categoriesList without
     * clearing, so a second call would duplicate all eight tiles.
     */
    private void addCategory() {

        for (int i = 0; i < imgList.length; i++) {
            Categories categories = new Categories();
            categories.setPics(imgList[i]);
            categories.setName(nameList[i]);

            categoriesList.add(categories);
        }
    }



    @Override
    public void onResume() {
        // onResume restarts the banner and the notice scrolling; onPause stops both, so neither
        // runs while the fragment is in the background.
        super.onResume();
        rollPager.resume();
        noticeView.startAutoScroll();//开始显示通知栏

    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both reuse getHome, so the page requested is whatever currentPage
        // holds at that moment.
        super.onRefresh();
        getHome();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getHome();
    }

    @Override
    public void onPause() {
        super.onPause();
        rollPager.pause();
        noticeView.stopAutoScroll();

    }

    @Override
    public void getHome() {
        // The presenter answers through HomeReturn.
        presenter.getHome(currentPage);
    }

    @Override
    public void HomeReturn(Home home) {
        // For page 0 each section works the same way: a non-empty list replaces the old contents
        // and notifies its adapter, while a null or empty list hides the section's view (goods
        // grid, notice bar, specials list).
        this.home = home;
        // 加载数据
        if (currentPage == 0) {
            // Banners are replaced only when the new list is non-empty and its size differs from
            // the current one: with 3 banners showing, a reply of 3 keeps the old ones and a reply
            // of 4 replaces them. An empty reply leaves the carousel as it is instead of hiding
            // it.
            if (home.getFlashes() != null
                    && home.getFlashes().size() != flashes.size()
                    && home.getFlashes().size() != 0) {
                flashes.clear();
                flashes.addAll(home.getFlashes());
                dynamicPagerAdapter.notifyDataSetChanged();
                startAdView();
            }

            if (home.getGoods() != null
                    && home.getGoods().size() != 0) {
                goodsList.clear();
                goodsList.addAll(home.getGoods());
                goodsAdapter.notifyDataSetChanged();
            } else {
                goodsView.setVisibility(View.GONE);
            }

            if (home.getAnnounces() != null
                    && home.getAnnounces().size() != 0) {
                announcesList.clear();
                announcesList.addAll(home.getAnnounces());
                noticeView.setTextList(announcesList);

            } else {
                noticeView.setVisibility(View.GONE);
            }

            if (home.getSpecials() != null
                    && home.getSpecials().size() != 0) {
                specialsList.clear();
                specialsList.addAll(home.getSpecials());
                specialAdapter.notifyDataSetChanged();

            } else {
                imgView.setVisibility(View.GONE);
            }
        } else {
            // For any other page the reply's data is not used; only the more label is shown.
            more.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Shows the app-wide "set-color" value 101 through RxBus and pauses or resumes the
        // carousel with visibility. The null checks are needed because this callback can run
        // before the views are bound.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RxBus.get().post("set-color", 101);
            if (rollPager != null)
                rollPager.resume();
        } else {
            if (rollPager != null)
                rollPager.pause();
        }
    }

    // 处理广告跳转
    private void goToAdContent(Flashes inFlashes) {

        // ad_content holds the target of the ad: a URL for HTML5, and an id for the other types.
        String adContent = inFlashes.getAd_content();

        // An empty ad type means the item has no target, so a tap does nothing.
        if (inFlashes.getAd_type().equals("")) {
            return;
        }

        // Upper-cased to match the enum constant names, so "goods" maps to GOODS. A type this app
        // doesn't know makes the item unclickable too.
        Flashes.Type currentType;
        try {
            currentType = Flashes.Type.valueOf(inFlashes.getAd_type().toUpperCase());
        } catch (IllegalArgumentException e) {
            return;
        }

        // The user is read once and checked only by the login-gated cases, RECHARGE and COUPON.
        User user = UserManager.getInstance().getUser();

        switch (currentType) {
            // 跳转页面到html
            case HTML5:
                // HTML5 ads open in WebViewActivity, titled with the ad's name.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", inFlashes.getName());
                intent.putExtra("url", adContent);
                startActivity(intent);
                break;
            // 跳转页面到充值
            case RECHARGE:
                // Without a login, the user sees a toast and is sent to LoginActivity instead of
                // the recharge screen.
                if (user == null) {
                    LZToast.getInstance(mContext).showToast("请先登录");
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }
                Intent rechargeIntent = new Intent(mContext, RechargeActivity.class);
                rechargeIntent.putExtra("id",adContent);
                startActivity(rechargeIntent);
                break;
            // TYPE and SUBTYPE both open the goods list, with ad_content as the category id and
            // the ad name as the title.
            case TYPE:
                Intent typeIntent = new Intent(getContext(), GoodsListActivity.class);
                typeIntent.putExtra("categoryId", adContent);
                typeIntent.putExtra("name", inFlashes.getName());
                startActivity(typeIntent);
                break;
            case SUBTYPE:
                Intent subTypeIntent=new Intent(getContext(), GoodsListActivity.class);
                subTypeIntent.putExtra("categoryId", adContent);
                subTypeIntent.putExtra("name", inFlashes.getName());
                startActivity(subTypeIntent);
                break;

            // GOODS, SHOP and ARTICLE pass ad_content as the goods, store or article id of their
            // detail screen.
            case GOODS:
                Intent goodsIntent = new Intent(mContext, GoodsDetailActivity.class);
                goodsIntent.putExtra("goodsId", adContent);
                startActivity(goodsIntent);
                break;
            // 店铺
            case SHOP:
                Intent shopIntent = new Intent(mContext, StoreDetailActivity.class);
                shopIntent.putExtra("storeId", adContent);
                startActivity(shopIntent);
                break;
            // 优惠券

            case COUPON:
                if (user == null) {
                    LZToast.getInstance(mContext).showToast("请先登录");
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }
                Intent couponIntent = new Intent(mContext, CouponActivity.class);
                couponIntent.putExtra("couponId", adContent);
                // Besides couponId, the coupon screen receives an int extra "coupon" set to 1
                // through a Bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("coupon", 1);
                couponIntent.putExtras(bundle);
                startActivity(couponIntent);
                break;

            // 文章
            case ARTICLE:
                Intent articleIntent = new Intent(mContext, FoundDetailActivity.class);
                articleIntent.putExtra("articleId", adContent);
                startActivity(articleIntent);
                break;
            default:
                break;
        }
    }

}
