/*
 * Shows the detail screen for one goods item. On each resume the presenter loads the goods by the
 * id from the launching intent, and resultGoods fills the picture pager, spec chips, prices,
 * counts, shop row and an HTML description WebView. Tapping a spec chip updates both Selected and
 * SelectedSpec, which add-to-cart needs together with the NumberView quantity. Cart, favorite and
 * goods requests go through the presenter and come back through the viewer callbacks, which
 * refresh the shared num and favorited fields. Scrolling past 280 dp switches the title bar
 * between a transparent look and a colored look.
 */
package com.calravel.chaguli.ui.activity.category;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.TeaApplication;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.cart.AddCartGoods;
import com.calravel.chaguli.model.cart.CartTotal;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.Pics;
import com.calravel.chaguli.model.goods.Specs;
import com.calravel.chaguli.mvp.interactor.goods.GoodsInteractor;
import com.calravel.chaguli.mvp.presenter.goods.GoodsCartPresenter;
import com.calravel.chaguli.mvp.viewer.goods.AddGoodsCartViewer;
import com.calravel.chaguli.mvp.viewer.goods.CartTotalViewer;
import com.calravel.chaguli.mvp.viewer.goods.FavoriteViewer;
import com.calravel.chaguli.mvp.viewer.goods.GoodsViewer;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.chaguli.utils.ThreadPool;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.model.ShareContent;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.utils.SaveBitmapFile;
import com.calravel.softstaolibrary.library.widget.BadgeView.BadgeView;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.calravel.softstaolibrary.library.widget.NumberView;
import com.calravel.softstaolibrary.library.widget.share.ShareDialog;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own viewer: each request method below hands work to the presenter, and its
 * matching result method receives the answer.
 */
public class GoodsDetailActivity extends BaseActivity implements OnScrollChangedListener, AddGoodsCartViewer, CartTotalViewer, GoodsViewer, FavoriteViewer {
    /**
     * Cart quantity last reported by the presenter. cartTotal shows it on the badge at once, while
     * addCartResult leaves that to the end of the fly-to-cart animation.
     */
    private int num = 0;
    /**
     * Position of the highlighted spec chip. It starts at 0, so the first spec is chosen on the
     * first load, and the adapter's convert compares each holder position against it.
     */
    private int Selected = 0;
    /**
     * 1 means the bar is in its transparent look and may turn colored; 0 means colored. It starts
     * at 0, so the switch to colored can only happen after a scroll event below the threshold has
     * set it to 1.
     */
    private int scrollState = 0;
    /**
     * Mirrors the server flag on each load and is flipped by favoriteResult; changeFavorite only
     * reacts to 0 and 1.
     */
    private int favorited = 0;
    private ShareDialog shareDialog;
    private String goodsId;
    private Goods goods;
    /**
     * Backs the pager adapter, which reads it on every call; only resultGoods replaces its
     * contents.
     */
    private List<Pics> goodPics = new ArrayList<>();
    private DynamicPagerAdapter pagerAdapter;
    /**
     * Reused buffer of picture URLs for the full-screen viewer, cleared and refilled on each pager
     * tap.
     */
    private List<String> list = new ArrayList<>();
    private BadgeView badge;
    private Animation mAnimation;
    private RecycleViewBaseAdapter<Specs> adapter;
    private List<Specs> specList = new ArrayList<>();
    /**
     * Spec at position Selected. It is null until the first load or tap, and add-to-cart refuses
     * to proceed while it is null.
     */
    private Specs SelectedSpec;

    /**
     * Injected through the AIPresenter annotation together with GoodsInteractor; the cart,
     * favorite and goods requests below all go through it.
     */
    @AIPresenter(presenter = GoodsCartPresenter.class, interactor = GoodsInteractor.class)
    GoodsCartPresenter presenter;
    @BindView(R.id.spec_price)
    TextView specPrice;
    @BindView(R.id.spec_grid)
    RecyclerView specGrid;
    @BindView(R.id.shopcart)
    TextView shopcart;
    @BindView(R.id.goods_num)
    NumberView goodsNum;
    @BindView(R.id.cart_anim_icon)
    ImageView cartAnimIcon;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.scrollView)
    CustomScrollerView scrollView;
    @BindView(R.id.roll_pager)
    RollPagerView rollPager;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.click_num)
    TextView clickNum;
    @BindView(R.id.stock_num)
    TextView stockNum;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.shop_avatar)
    CircleImageView shopAvatar;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.goods_content)
    WebView goodsContent;
    @BindView(R.id.comment_num)
    TextView commentNum;
    /**
     * Kept in a field so the background QR task reads the link built just before the task starts.
     */
    String url;

    @Override
    public int _ContentView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        initTitle("");
        titleBar.getDivider().setVisibility(View.GONE);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
        titleBar.setLeftIcon(R.mipmap.red_back);
        titleBar.setRightIcon(R.mipmap.red_share_ic);
        titleBar.setRightIconOnClick(view -> share());
        scrollView.setOnScrollChangedListener(this);
        initData();
    }

    /**
     * Builds the paints, badge, animation, WebView settings, pager and spec adapter once.
     * resultGoods later refills goodPics and specList in place, so the adapters keep pointing at
     * the same lists.
     */
    private void initData() {

        // setFlags replaces every paint flag, so the setAntiAlias call after it is needed to turn
        // smoothing back on; the market price is struck through and the shop name underlined.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.getPaint().setAntiAlias(true);
        shopName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        shopName.getPaint().setAntiAlias(true);
        badge = new BadgeView(this);
        badge.setTargetView(shopcart);
        badge.setBadgeMargin(10, 0, 0, 0);
        badge.setTextSize(8);
        badge.setHideOnNull(true);

        // Loaded once and reused for each add-to-cart. Its end handler hides the flying icon and
        // only then writes num to the badge, so the count changes as the icon arrives.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cartAnimIcon.setVisibility(View.GONE);
                badge.setBadgeCount(num);
            }
        });

        goodsContent.getSettings().setJavaScriptEnabled(true);//支持js交互
        goodsContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应手机大小显示
        // Together with the viewport meta tag that startAdView adds, these settings lay the page
        // out at device width and open it zoomed to fit.
        goodsContent.getSettings().setUseWideViewPort(true);
        goodsContent.getSettings().setLoadWithOverviewMode(true);
        //设置编码格式
        goodsContent.getSettings().setDefaultTextEncodingName("UTF-8");

        // Each page is a new ImageView filled by Glide with all caching on disk. Position and
        // count are read from goodPics on every call, so notifyDataSetChanged is enough after a
        // refill.
        pagerAdapter = new DynamicPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(context).load(goodPics.get(position).getPic()).placeholder(R.mipmap.loading_bg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(view);
                return view;
            }

            @Override
            public int getCount() {
                // This is 0 until the first load, so the pager starts empty.
                return goodPics.size();
            }
        };

        rollPager.setAdapter(pagerAdapter);
        rollPager.setHintView(new ColorPointHintView(getContext(), Color.WHITE, R.color.commom_bg));
        // A tap opens the viewer at the tapped index and passes every picture URL. The cast holds
        // because the field was created as an ArrayList.
        rollPager.setOnItemClickListener(position -> {
            list.clear();
            for (int i = 0; i < goodPics.size(); i++) {
                list.add(goodPics.get(i).getPic());
            }
            imageBrower(position, (ArrayList<String>) list);
        });
        // Binds each chip's text and its selected state. Because the highlight depends on
        // Selected, every change to Selected is followed by a full notifyDataSetChanged.
        adapter = new RecycleViewBaseAdapter<Specs>(specList, R.layout.spec_item) {
            @Override
            public void convert(RecycleViewHolder holder, Specs specs) {
                TextView spec = holder.getView(R.id.text);
                spec.setText(specs.getSpec());
                if (Selected == holder.getAdapterPosition()) {
                    spec.setSelected(true);
                } else {
                    spec.setSelected(false);
                }
            }
        };
        adapter.setListener(position -> {
            Selected = position;
            SelectedSpec = specList.get(position);
            // A tap shows the price by the same promotion rule as resultGoods.
            double promote = Double.valueOf(SelectedSpec.getPromote_price()), regular = Double.valueOf(SelectedSpec.getPrice());
            // Example: promote "68" with price "88" shows 68; promote "99" with price "88" shows
            // 88; promote "0" shows the regular 88.
            specPrice.setText("￥ " + LZUtils.priceFormat(promote > 0 && promote <= regular ? promote : regular));
            adapter.notifyDataSetChanged();
        });
        specGrid.setAdapter(adapter);
        // ChipsLayoutManager wraps the spec chips into rows.
        specGrid.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .build());
        specGrid.addItemDecoration(new MarginDecoration2(this));
    }

    /**
     * The shop, add-to-cart and contact branches read goods directly, so they assume resultGoods
     * has already run.
     */
    @OnClick({R.id.contact, R.id.shop, R.id.favorite, R.id.shopcart, R.id.add_shop_cart, R.id.qrcode, R.id.shop_view, R.id.comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_view:
            case R.id.shop:
                // Both the shop view and the shop button open the shop detail screen, passing the
                // shop's name and id.
                if (goods.getShop() != null && !goods.getShop().equals("")) {
                    Intent shopIntent = new Intent(context, ShopDetailActivity.class);
                    shopIntent.putExtra("name", goods.getShop().getName());
                    shopIntent.putExtra("shop_id", goods.getShop().getId());
                    startActivity(shopIntent);
                }
                break;
            case R.id.favorite:
                // Favoriting needs a logged-in user; otherwise a toast is shown and the login
                // screen opens.
                if (UserManager.getInstance().getUser() != null) {
                    favorite();
                } else {
                    LZToast.getInstance(context).showToast("您还未登录,请登录！");
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.shopcart:
                // Opens the main screen on tab index "3", passed as a string extra, and closes
                // this screen.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("index", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.add_shop_cart:
                // The checks run in this order: login, then a chosen spec, then stock. Stock is
                // parsed from the goods-level string, not taken per spec.
                if (UserManager.getInstance().getUser() != null) {
                    if (SelectedSpec == null) {
                        LZToast.getInstance(context).showToast("请选择规格");
                        return;
                    }
                    if (Integer.valueOf(goods.getStocks()) > 0) {
                        AddCartGoods addCartGoods = new AddCartGoods();
                        addCartGoods.setGoods_id(goods.getId());
                        // The quantity comes from the NumberView and is sent as a string.
                        addCartGoods.setQuantity(goodsNum.getNumber() + "");
                        addCartGoods.setSpec(SelectedSpec.getSpec());
                        // This local list hides the field of the same name; the single item is
                        // wrapped in a list because addCart takes a list.
                        List<AddCartGoods> list = new ArrayList<>();
                        list.add(addCartGoods);
                        addCart(list);
                    } else {
                        LZToast.getInstance(context).showToast("库存不足");
                    }
                } else {
                    LZToast.getInstance(context).showToast("您还未登录,请登录！");
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.qrcode:
                qrCodeCreate();
                break;

            case R.id.contact:
                if (goods.getContacter_mobile() != null && !goods.getContacter_mobile().equals("")) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is involved.
                    Intent contactIntent = new Intent(Intent.ACTION_DIAL);//创建拨号页
                    Uri data = Uri.parse("tel:" + goods.getContacter_mobile());
                    contactIntent.setData(data);
                    startActivity(contactIntent);
                }
                break;
            case R.id.comment:
                Intent commentIntent = new Intent(context, CommentListActivity.class);
                Bundle bundle = new Bundle();
                // The id is sent as a Serializable String under the same "goodsId" key that this
                // screen reads.
                bundle.putSerializable("goodsId", goodsId);
                commentIntent.putExtras(bundle);
                startActivity(commentIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Both the cart total and the goods item are reloaded every time the screen comes back, so
        // a login or a cart change made elsewhere shows up here.
        super.onResume();
        getCartTotal();
        getGoods();
        if (rollPager != null) {
            rollPager.isPlaying();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rollPager != null) {
            // Autoplay stops while the screen is hidden; startAdView resumes it after the next
            // load when pictures are present.
            rollPager.pause();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The threshold is 280 dp in pixels. Example: at density 3 that is 840 px, so t=900 with
        // state 1 turns the bar colored and titled, and t=500 with state 0 turns it transparent
        // again.
        if (t >= LZUtils.dipToPix(getContext(), 280) && scrollState == 1) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));
            titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            titleBar.setTitle("商品详情");
            titleBar.setLeftIcon(R.mipmap.back);
            titleBar.setRightIcon(R.mipmap.black_share);
            scrollState = 0;
        } else if (t < LZUtils.dipToPix(getContext(), 280) && scrollState == 0) {
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            titleBar.setTitle("");
            scrollState = 1;
        }
    }


    public void changeFavorite() {
        // Maps favorited to the outline icon for 0 and the filled icon for 1.
        if (favorited == 0) {
            favorite.setImageDrawable(getResources().getDrawable(R.mipmap.favorite));
        } else if (favorited == 1) {
            favorite.setImageDrawable(getResources().getDrawable(R.mipmap.favorited));
        }
    }

    private void startAdView() {

        // Autoplay resumes only when the loaded goods has a picture list.
        if (goods != null && goods.getPics() != null) {
            rollPager.resume();
        }
        if (goods != null) {
            // The lazy regex removes each inline style attribute up to its own closing quote, so
            // <p style="width:800px">x</p> becomes <p >x</p>. The added CSS then caps images and
            // videos at the view width.
            String data = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\"/>" +
                    "</head><body>"
                    + goods.getContent().replaceAll("style=\".*?\"", "") + "<style>img{max-width:100%;height:auto}video{max-width:100%;height:auto}</style>" + "</body></html>";
            goodsContent.loadDataWithBaseURL("", data, "text/html", "UTF-8", null);
            // The server value overrides any local toggle on every load.
            favorited = goods.getFavorited();
            changeFavorite();
        }
    }

    protected void imageBrower(int position, ArrayList<String> urls2) {
        // Opens the shared full-screen image viewer with the URL list and the start index.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void qrCodeCreate() {
        // The dialog is shown at once. Its QR content is only filled in onPostExecute, once the
        // bitmap exists, and the reseller value is the user id when a user is logged in.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        url = "http://teashop.example/wap.php?app=goods&act=detail&goods_id=" + goodsId + "&reseller=";
        if (UserManager.getInstance().getUser() != null) {
            url = url + UserManager.getInstance().getUser().getId();
        }
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... param) {
                // Encodes a 250 dp black QR image on a background thread, with the app logo bitmap
                // passed as the center logo.
                return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(context, 250), Color.parseColor("#000000"),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The window gets the QR layout only when encoding returned a bitmap.
                if (bitmap != null) {
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_qr_code);
                    ImageView code_im = (ImageView) window.findViewById(R.id.code_im);
                    code_im.setImageBitmap(bitmap);
                    FButton fButton = (FButton) window.findViewById(R.id.close_btn);
                    fButton.setOnClickListener(view -> alertDialog.dismiss());
                    // A long press saves the bitmap on the shared thread pool, closes the dialog,
                    // and returns true to consume the event.
                    code_im.setOnLongClickListener(view -> {
                                    ThreadPool.getInstance().getExecutorService().execute(SaveBitmapFile.getInstence(bitmap, TeaApplication.application).getSaveFileRunnable());
                        alertDialog.dismiss();
                        return true;
                    });
                }

            }
        }.execute();
        alertDialog.show();
    }

    private void share() {
        // Needs goods to be loaded, since its content, default picture and name fill the share.
        // When a user is logged in, the invite code is appended after the final link parameter.
        shareDialog = new ShareDialog(this, R.style.MyDialogStyle);
        ShareContent shareContent = new ShareContent();
        shareContent.content = goods.getContent();
        shareContent.imageUrl = goods.getDefault_pic();
        String url = "http://teashop.example/wap.php?app=goods&act=detail&sign=&goods_id=" + goodsId + "&shop_id=&reseller=&fqr=" ;
        if (UserManager.getInstance().getUser() != null) {
            url = url + UserManager.getInstance().getUser().getInvite_code();
        }
        shareContent.url = url;
        shareContent.title = goods.getName();
        shareDialog.setShareContent(shareContent);
        shareDialog.show();
    }

    @Override
    public void addCart(List<AddCartGoods> goodses) {
        // The loading overlay stays up until addCartResult or error hides it.
        loading.setVisibility(View.VISIBLE);
        presenter.addCart(goodses);
    }

    @Override
    public void addCartResult(CartTotal total) {
        loading.setVisibility(View.GONE);
        cartAnimIcon.setVisibility(View.VISIBLE);
        cartAnimIcon.startAnimation(mAnimation);
        if (total != null) {
            num = total.getQuantity();
        }
    }

    @Override
    public void getCartTotal() {
        presenter.getCartTotal();
    }

    @Override
    public void cartTotal(CartTotal total) {
        // Unlike addCartResult, this writes to the badge straight away, with no animation.
        num = total.getQuantity();
        badge.setBadgeCount(num);
    }


    @Override
    public void favorite() {
        // Always sends "1"; whether the item ends up favorited is decided locally in
        // favoriteResult.
        presenter.favorite(goodsId, "1");
    }

    @Override
    public void favoriteResult(Object result) {
        // The result's contents are not read: any successful callback flips 0 to 1 or 1 to 0.
        if (favorited == 0) {
            favorited = 1;
        } else if (favorited == 1) {
            favorited = 0;
        }
        changeFavorite();
    }

    @Override
    public void getGoods() {
        // Uses the loaded goods' own id once one exists, and the intent's id before that; the
        // overlay stays until resultGoods or error.
        loading.setVisibility(View.VISIBLE);
        if (goods != null) {
            presenter.getGoods(goods.getId(), "", "");
        } else {
            presenter.getGoods(goodsId, "", "");
        }
    }

    @Override
    public void resultGoods(final Goods goods) {
        this.goods = goods;
        // Specs are replaced on every load. Selected is kept, so the same position is reselected,
        // unless the goods now has fewer specs: then the first is.
        specList.clear();
        if (goods.getSpecs() != null) {
            specList.addAll(goods.getSpecs());
        }
        if (Selected >= specList.size()) {
            Selected = 0;
        }
        SelectedSpec = specList.get(Selected);
        goodsName.setText(goods.getName());
        // Same rule as a chip tap: the promotion price is shown only when it is above zero and not
        // above the regular price. Example: promote "0.00" with price "120" shows 120.
        if (Double.valueOf(specList.get(Selected).getPromote_price()) > 0.00) {
            if (Double.valueOf(specList.get(Selected).getPromote_price()) <= Double.valueOf(specList.get(Selected).getPrice())) {
                specPrice.setText("￥ " + LZUtils.priceFormat(Double.valueOf(specList.get(Selected).getPromote_price())));
            } else {
                specPrice.setText("￥ " + LZUtils.priceFormat(Double.valueOf(specList.get(Selected).getPrice())));
            }

        } else {
            specPrice.setText("￥ " + LZUtils.priceFormat(Double.valueOf(specList.get(Selected).getPrice())));
        }
        // The market price is shown struck through, using the paint set up in initData.
        price.setText("市场价：￥ " + LZUtils.priceFormat(Double.valueOf(goods.getMarket_price())));
        clickNum.setText("人气 " + goods.getClicks());
        saleNum.setText("销量 " + goods.getSales());
        stockNum.setText("库存 " + goods.getStocks());
        commentNum.setText("(" + goods.getComments() + ")");
        if (goods.getShop() != null) {
            if (goods.getShop().getAvatar() != null && !goods.getShop().getAvatar().equals("")) {
                Glide.with(context).load(goods.getShop().getAvatar()).placeholder(R.mipmap.loading_bg).centerCrop().into(shopAvatar);
            } else {
                shopAvatar.setImageResource(R.mipmap.default_avatar);
            }
            shopName.setText(goods.getShop().getName());
        } else {
            shopAvatar.setVisibility(View.GONE);
            shopName.setVisibility(View.GONE);
        }

        // Redraws the chips so they match the refilled specList and the kept Selected.
        adapter.notifyDataSetChanged();

        // Pictures are replaced only when the count differs and the new list is not empty, so a
        // reload with the same number of pictures leaves the pager untouched.
        if (goods.getPics() != null && goods.getPics().size() != goodPics.size()) {
            if (goods.getPics().size() != 0) {
                goodPics.clear();
                goodPics.addAll(goods.getPics());
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // Runs after the pictures are set, so autoplay resumes with the current pages.
        startAdView();
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void error(String msg) {
        // Besides the base handling, this hides the overlay so a failed request does not leave the
        // spinner up.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
