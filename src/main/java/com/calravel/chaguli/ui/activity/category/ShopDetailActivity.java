/*
 * Shows one shop's page: header images, six verification badges, the goods count, a favorite
 * toggle and a paged two-column goods grid filtered by category. initView reads the shop id and
 * title from the intent. onResume, refresh, load and category submission all go through getIndex,
 * which shows the loading layer and asks the ShopPresenter for page currentPage. getResult merges
 * the returned goods into goodsList, then redraws the header from the latest shop through
 * initData. Favoriting goes through GoodsCartPresenter, and favoriteResult flips the local flag.
 */
package com.calravel.chaguli.ui.activity.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.itheima.wheelpicker.WheelPicker;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.model.shop.ShopIndex;
import com.calravel.chaguli.mvp.interactor.factory.ShopInteractor;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.factory.ShopPresenter;
import com.calravel.chaguli.mvp.presenter.goods.GoodsCartPresenter;
import com.calravel.chaguli.mvp.viewer.factory.ShopViewer;
import com.calravel.chaguli.mvp.viewer.goods.FavoriteViewer;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.adapter.GoodsAdapter;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDetailActivity extends BaseActivity implements ShopViewer,FavoriteViewer {
    @BindView(R.id.shop_bg)
    ImageView shopBg;
    @BindView(R.id.shop_avatar)
    ImageView shopAvatar;
    @BindView(R.id.shop_verify)
    ImageView shopVerify;
    @BindView(R.id.product_verify)
    ImageView productVerify;
    @BindView(R.id.week_return)
    ImageView weekReturn;
    @BindView(R.id.qc_pass_verify)
    ImageView qcPassVerify;
    @BindView(R.id.expert_verify)
    ImageView expertVerify;
    @BindView(R.id.cash_verify)
    ImageView cashVerify;
    @BindView(R.id.all_goods_num)
    TextView allGoodsNum;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.goods_view)
    RecyclerView goodsView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;

    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Filled through the annotation together with ShopInteractor; getIndex uses it to request each
     * page.
     */
    @AIPresenter(interactor = ShopInteractor.class, presenter = ShopPresenter.class)
    private ShopPresenter presenter;

    private String name;
    private String shop_id;
    private GoodsAdapter goodsAdapter;
    /**
     * The adapter is built on this very list, so it is only cleared and appended, never
     * reassigned; a new list would leave the grid showing stale rows.
     */
    private List<Goods> goodsList= new ArrayList<>();
    /**
     * Replaced only when a response brings a non-empty category list, and read by the category
     * wheel.
     */
    private List<Categories> categoriesList  = new ArrayList<>();
    /**
     * Starts empty and changes only from the category wheel; it is sent with every getIndex call.
     */
    private String category_id = "";
    private Shop shop;
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsCartPresenter.class)
    GoodsCartPresenter goodsCartPresenter;
    /**
     * Only 0 and 1 change the icon or flip in favoriteResult; any other value leaves both as they
     * were.
     */
    private int favorited = 0;

    @Override
    public int _ContentView() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initView() {
        name = getIntent().getStringExtra("name");
        shop_id = getIntent().getStringExtra("shop_id");
        scrollView.setOnScrollChangedListener(this);
        initTitle(name);
        // A logged-out user gets a toast and the login screen instead of a favorite request.
        titleBar.setRightIconOnClick(v -> {
            if (UserManager.getInstance().getUser() != null) {
                favorite();
            } else {
                LZToast.getInstance(context).showToast("请先登录");
                startActivity(new Intent(context, LoginActivity.class));
            }
        });

        goodsAdapter = new GoodsAdapter(goodsList);
        goodsAdapter.setListener(position -> {
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            // Position indexes goodsList, the same list the adapter displays, so the two stay
            // aligned.
            intent.putExtra("goodsId", goodsList.get(position).getId());
            startActivity(intent);
        });
        goodsView.setAdapter(goodsAdapter);
        goodsView.setBackgroundColor(getResources().getColor(R.color.white));
        goodsView.setLayoutManager(new FullyGridLayoutManager(this,2));
        goodsView.addItemDecoration(new MarginDecoration(this));
    }

    public void changeFavorite() {
        // A value other than 0 or 1 leaves whatever icon is already showing.
        if (favorited == 0) {
            titleBar.setRightIcon(R.mipmap.shop_fav);
        } else if (favorited == 1) {
            titleBar.setRightIcon(R.mipmap.shop_faved);
        }
    }

    private void initData() {
        // A null or empty image URL falls back to a bundled picture instead of a Glide load.
        if(shop.getPoster_pic() == null || shop.getPoster_pic().equals("")){
            shopBg.setImageResource(R.mipmap.shop_bg);
        }else {
            Glide.with(context).load(shop.getPoster_pic()).placeholder(R.mipmap.loading_bg).centerCrop().into(shopBg);
        }
        if(shop.getAvatar() == null || shop.getAvatar().equals("")){
            shopAvatar.setImageResource(R.mipmap.default_avatar);
        }else {
            Glide.with(context).load(shop.getAvatar()).placeholder(R.mipmap.loading_bg).centerCrop().error(R.mipmap.img_error).into(shopAvatar);
        }
        // Each verify flag is a string: "0" shows the gray badge and any other value, such as "1",
        // shows the red one.
        if (!shop.getShop_verify().equals("0")) {
            shopVerify.setImageResource(R.mipmap.shop_item_1_red);
        } else {
            shopVerify.setImageResource(R.mipmap.shop_item_1_gray);
        }

        if (!shop.getProduction_permit_verify().equals("0")) {
            productVerify.setImageResource(R.mipmap.shop_item_2_red);
        } else {
            productVerify.setImageResource(R.mipmap.shop_item_2_gray);
        }

        if (!shop.getRefund_verify().equals("0")) {
            weekReturn.setImageResource(R.mipmap.shop_item_3_red);
        } else {
            weekReturn.setImageResource(R.mipmap.shop_item_3_gray);
        }

        if (!shop.getQc_pass_verify().equals("0")) {
            qcPassVerify.setImageResource(R.mipmap.shop_item_4_red);
        } else {
            qcPassVerify.setImageResource(R.mipmap.shop_item_4_gray);
        }

        if (!shop.getExpert_verify().equals("0")) {
            expertVerify.setImageResource(R.mipmap.shop_item_5_red);
        } else {
            expertVerify.setImageResource(R.mipmap.shop_item_5_gray);
        }

        if (!shop.getCash_verify().equals("0")) {
            cashVerify.setImageResource(R.mipmap.shop_item_6_red);
        } else {
            cashVerify.setImageResource(R.mipmap.shop_item_6_gray);
        }
        allGoodsNum.setText(shop.getGoods());

        // The server's flag overwrites any local toggle every time a page arrives.
        favorited = shop.getFavorited();
        changeFavorite();
        // A missing or empty list keeps the categories already loaded.
        if(shop.getCategories() != null && shop.getCategories().size()!= 0){
                categoriesList = shop.getCategories();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen restarts at page 0, so getResult replaces the list instead of
        // appending.
        currentPage = 0;
        getIndex();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads with whatever currentPage the base refresh handler leaves.
        getIndex();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Requests the page currentPage holds after the base load handler has run.
        getIndex();
    }
    @Override
    public void getIndex() {
        loading.setVisibility(View.VISIBLE);
        // An empty category_id is passed as is until the wheel sets one.
        presenter.getIndex(currentPage,shop_id,category_id);
    }

    @Override
    public void getResult(ShopIndex shopIndex) {
        // Hidden before any checks, so it also clears on a null response.
        loading.setVisibility(View.GONE);
        if (shopIndex != null) {
            if(shopIndex.getShop() != null){
                // A response without a shop keeps the previous one for initData below.
                shop = shopIndex.getShop();
            }
            if (shopIndex.getGoods() != null && shopIndex.getGoods().size()!= 0) {
                emptyLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                // Page 0 replaces the list and later pages append. An empty page 0 empties the list
                // and shows the empty layout, and an empty later page shows `more`.
                if (currentPage == 0) {
                    goodsList.clear();
                }
                goodsList.addAll(shopIndex.getGoods());
                goodsAdapter.notifyDataSetChanged();
            }else{
                if(currentPage == 0){
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    more.setVisibility(View.VISIBLE);
                }
            }
            // Runs even when this response carried no shop, reusing the earlier one, if any.
            if (shop != null) {
                initData();
            }
        }
    }
    @Override
    public void favorite() {
        // The reply comes back through favoriteResult, which toggles locally without reading it.
        goodsCartPresenter.favorite(shop_id,"2");
    }

    @Override
    public void favoriteResult(Object result) {
        // The state is flipped rather than read from the result: 0 becomes 1 and 1 becomes 0. It
        // stays correct only while favorited matches the server.
        if (favorited == 0) {
            favorited = 1;
        } else if (favorited == 1) {
            favorited = 0;
        }
        changeFavorite();

    }


    @OnClick({R.id.contact, R.id.category})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact:
                // ACTION_DIAL only opens the dialer with the number, and nothing happens for an
                // empty number, or before the shop has arrived.
                if (shop != null && shop.getContacter_mobile() != null &&
                        !shop.getContacter_mobile().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + shop.getContacter_mobile());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.category:
               chooseCategory();
                break;

        }
    }

    private void chooseCategory(){
        // Inflated with no parent; the popup's own width and height below set the size.
        View contentView = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.choose_category_layout, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the window on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(66000000));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(contentView.getRootView(), Gravity.BOTTOM, 0,0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        WheelPicker wheelPicker = (WheelPicker) contentView.findViewById(R.id.dialog_msg);
        // Names are copied in categoriesList order, so a wheel position maps straight back to a
        // category.
        String[] CATEGORY = new String[categoriesList.size()];
        for (int i = 0; i < categoriesList.size(); i++) {
            CATEGORY[i] = categoriesList.get(i).getName();
        }
        wheelPicker.setData(Arrays.asList(CATEGORY));
        TextView cancleBtn = (TextView) contentView.findViewById(R.id.cancle);
        cancleBtn.setOnClickListener(v -> popupWindow.dismiss());
        TextView submitBtn = (TextView) contentView.findViewById(R.id.submit);
        // Submitting resets to page 0, so the filtered results replace the list rather than append
        // to it.
        submitBtn.setOnClickListener(v -> {
            currentPage = 0;
            getIndex();
            popupWindow.dismiss();
        });
        // Tapping the area outside the picker closes it without changing the filter.
        View otherView = contentView.findViewById(R.id.other_view);
        otherView.setOnClickListener(v -> popupWindow.dismiss());
        wheelPicker.setOnItemSelectedListener((picker, item, position) -> {
            // category_id changes only when the wheel reports a selection. Submitting without
            // scrolling keeps the earlier id, which stays empty if no category was ever picked.
            category_id =  categoriesList.get(picker.getCurrentItemPosition()).getId();
        });
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // The loading layer is also hidden on failure, so it does not stay over the page.
        loading.setVisibility(View.GONE);
    }
}
