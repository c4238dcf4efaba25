/*
 * Binds GoodsDetailActivity to its layout. The constructor fills eighteen view fields on the
 * target, from the spec price and grid to the content WebView and comment count. It routes clicks
 * on eight views (shopcart, favorite, contact, shop, add_shop_cart, qrcode, shop_view and comment)
 * to the one target.onClick, which receives the clicked view to tell them apart. The eight
 * clickable views are also stored privately so that unbind, after the base binding and after
 * nulling every field, can detach each listener.
 */
package com.calravel.chaguli.ui.activity.category;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity_ViewBinding;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.NumberView;
import com.jude.rollviewpager.RollPagerView;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Six of these eight views have no target field; these references are what let unbind reach
   * them.
   */
  private View shopcartView;
  private View favoriteView;
  private View contactView;
  private View shopView;
  private View addShopCartView;
  private View qrcodeView;
  private View shopViewView;
  private View commentView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout change fails at bind time instead of at first use.
    target.specPrice = Utils.findRequiredViewAsType(source, R.id.spec_price, "field 'specPrice'", TextView.class);
    target.specGrid = Utils.findRequiredViewAsType(source, R.id.spec_grid, "field 'specGrid'", RecyclerView.class);
    // shopcart and favorite are both fields and click targets, so one lookup is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.shopcart, "field 'shopcart' and method 'onClick'");
    target.shopcart = Utils.castView(view, R.id.shopcart, "field 'shopcart'", TextView.class);
    shopcartView = view;
    // The debouncing listener ignores a tap that follows too soon on the previous one, so a double
    // tap on the cart button sends one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", NumberView.class);
    target.cartAnimIcon = Utils.findRequiredViewAsType(source, R.id.cart_anim_icon, "field 'cartAnimIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onClick'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollerView.class);
    // rollPager and scrollView come from outside the platform but are bound by type the same way
    // as the plain widgets.
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.clickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'clickNum'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stockNum'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    target.shopAvatar = Utils.findRequiredViewAsType(source, R.id.shop_avatar, "field 'shopAvatar'", CircleImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    // goodsContent is a WebView; nulling it in unbind only drops the reference and does not
    // destroy the view.
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goodsContent'", WebView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shop and shop_view are separate ids with separate listeners, kept in shopView and
    // shopViewView.
    view = Utils.findRequiredView(source, R.id.shop, "method 'onClick'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_shop_cart is click-only, like contact, shop, qrcode, shop_view and comment.
    view = Utils.findRequiredView(source, R.id.add_shop_cart, "method 'onClick'");
    addShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'onClick'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_view, "method 'onClick'");
    shopViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local target copy keeps the fields reachable for the clearing below once the base unbind
    // has run.
    T target = this.target;
    super.unbind();

    target.specPrice = null;
    target.specGrid = null;
    target.shopcart = null;
    target.goodsNum = null;
    target.cartAnimIcon = null;
    target.favorite = null;
    target.scrollView = null;
    target.rollPager = null;
    target.goodsName = null;
    target.price = null;
    target.clickNum = null;
    target.stockNum = null;
    target.saleNum = null;
    target.shopAvatar = null;
    target.shopName = null;
    target.loading = null;
    target.goodsContent = null;
    target.commentNum = null;

    // Listener removal comes last, releasing the anonymous objects that hold the activity.
    shopcartView.setOnClickListener(null);
    shopcartView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    addShopCartView.setOnClickListener(null);
    addShopCartView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    shopViewView.setOnClickListener(null);
    shopViewView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
