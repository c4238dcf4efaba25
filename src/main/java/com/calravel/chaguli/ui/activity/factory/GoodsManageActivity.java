/*
 * Android screen that lists a shop's goods for one status tab and an optional search keyword,
 * loads them page by page through the presenter, and offers a bottom popup per row to edit, switch
 * sale status or delete. initView wires the tabs, search box and adapter. getList shows the
 * loading overlay and asks the presenter for the inherited currentPage with keyword and option.
 * The presenter answers through getGoods, which replaces the list on page 0 and appends on later
 * pages. The popup handlers store goods_id before calling onSale, offSale or deleteGoods, and each
 * result callback hides the overlay, dismisses the popup and refreshes.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.mvp.interactor.factory.ShopGoodsInteractor;
import com.calravel.chaguli.mvp.presenter.factory.ShopGoodsPresenter;
import com.calravel.chaguli.mvp.viewer.factory.ShopGoodsViewer;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.CustomTabStrip;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GoodsManageActivity extends BaseActivity implements ShopGoodsViewer {

    @BindView(R.id.search_v)
    EditText searchV;
    @BindView(R.id.tab_strip)
    CustomTabStrip tabStrip;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @AIPresenter(interactor = ShopGoodsInteractor.class, presenter = ShopGoodsPresenter.class)
    private ShopGoodsPresenter presenter;
    /**
     * URL-encoded search text sent to the presenter; stays empty until the first IME search.
     */
    private String keyword = "";
    /**
     * Status filter sent with each request: "1" for 出售中, "2" for 已下架, "3" for 库存不足. It starts at
     * "1" to match tab index 0 selected in initView.
     */
    private String option = "1";
    /**
     * Backing list for goodsAdapter; getGoods mutates this same instance, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private RecycleViewBaseAdapter<Goods> goodsAdapter;
    /**
     * Most recently opened action popup; the result callbacks dismiss this instance.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Id of the item the next onSale, offSale or deleteGoods call targets; the popup handlers
     * assign it just before those calls.
     */
    private String goods_id;
    @BindView(R.id.loading)
    RelativeLayout loading;

    @Override
    public int _ContentView() {
        return R.layout.activity_goods_manage;
    }

    @Override
    public void initView() {
        initTitle("商品管理");
        search();

        scrollView.setOnScrollChangedListener(this);


        // Title order fixes the mapping: index 0 is 出售中, which agrees with the default option "1".
        tabStrip.setTitles(new String[]{"出售中", "已下架", "库存不足"});
        tabStrip.setTabIndex(0, true);

        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // The filter is chosen by title text, not index; a title outside the three cases
                // leaves option unchanged but still reloads.
                switch (title) {
                    case "出售中":
                        option = "1";
                        break;
                    case "已下架":
                        option = "2";
                        break;
                    case "库存不足":
                        option = "3";
                        break;
                }
                // Going back to page 0 makes getGoods replace the rows instead of appending the
                // new status onto the old one.
                currentPage = 0;
                getList();
            }
        });
        goodsAdapter = new RecycleViewBaseAdapter<Goods>(goodsList, R.layout.goods_manage_item) {
            @Override
            public void convert(RecycleViewHolder holder, Goods goods) {
                // Explicit params make each row fill the list width and wrap its height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                holder.itemView.setLayoutParams(layoutParams);

                holder.setText(R.id.goods_name_view, goods.getName())
                        .setText(R.id.stock, "库存：" + goods.getStocks())
                        .setText(R.id.sales, "销量：" + goods.getSales());

                // A promotional price is shown only when present and parsing above zero, so "0.00"
                // falls back to the regular price.
                if (goods.getPromote_price() != null && Double.valueOf(goods.getPromote_price()) > 0) {
                    holder.setText(R.id.price_view, "¥ " + goods.getPromote_price());
                } else {
                    holder.setText(R.id.price_view, "¥ " + goods.getPrice());
                }

                // Rows with a null or empty picture URL get the default image instead of a Glide
                // load.
                if (goods.getDefault_pic() != null && !goods.getDefault_pic().equals("")) {
                    Glide.with(GoodsManageActivity.this.context).load(goods.getDefault_pic()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.goods_image_view));
                } else {
                    ((ImageView) holder.getView(R.id.goods_image_view)).setImageResource(R.mipmap.default_im);
                }

                // The position is read when the button is clicked, not at bind time, so it matches
                // the row's current place in goodsList.
                holder.getView(R.id.more).setOnClickListener(v -> edit(holder.getAdapterPosition()));

            }
        };
        // A row tap opens the detail screen, passing only the goods id.
        goodsAdapter.setListener(position -> {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goodsList.get(position).getId());
            startActivity(intent);

        });

        goodList.setAdapter(goodsAdapter);
        goodList.setLayoutManager(new FullyLinearLayoutManager(this));

    }

    /**
     * Builds a new bottom popup for the row at position; the edit, status and delete handlers
     * capture position and read goodsList when clicked.
     */
    final void edit(int position) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_edit_goods, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(66000000));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);

        popupWindow.showAtLocation(contentView.getRootView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // Both the cancel text and the area outside the menu (other_view) only close the popup.
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        View otherView = contentView.findViewById(R.id.other_view);
        otherView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        TextView edit = (TextView) contentView.findViewById(R.id.edit);
        TextView off_sale = (TextView) contentView.findViewById(R.id.off_sale);
        TextView delete = (TextView) contentView.findViewById(R.id.delete);

        // Status "0" is treated as off the shelf, so the button offers 上架 (put on sale); any other
        // status offers 下架.
        if (goodsList.get(position).getStatus().equals("0")) {
            off_sale.setText("上架");
        } else {
            off_sale.setText("下架");
        }

        edit.setOnClickListener(v -> {
            Intent intent = new Intent(context, GoodsPublishActivity.class);
            // The whole Goods object is passed with type "edit", while the add button passes only
            // type "add".
            intent.putExtra("goods", goodsList.get(position));
            intent.putExtra("type", "edit");
            startActivity(intent);
            popupWindow.dismiss();
        });

        off_sale.setOnClickListener(v -> {
            // The status is re-read at click time to pick the action, matching the label chosen
            // above.
            goods_id = goodsList.get(position).getId();
            if (goodsList.get(position).getStatus().equals("0")) {
                onSale();
            } else {
                offSale();
            }
            popupWindow.dismiss();
        });


        // The popup closes as soon as the confirm dialog is shown; the goods id is captured and
        // the delete sent only if the user confirms.
        delete.setOnClickListener(v -> {
            new AlertDialog.Builder(context)
                    .setMessage("确定删除？")
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton("确定", (dialog, which) -> {

                        goods_id = goodsList.get(position).getId();
                        deleteGoods();
                        dialog.dismiss();
                    })
                    .create()
                    .show();
            popupWindow.dismiss();
        });

    }


    /**
     * Turns the keyboard's action key into a search button and runs the search from the
     * editor-action callback.
     */
    private void search() {
        searchV.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchV.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        searchV.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // Text is UTF-8 URL-encoded before being stored, so spaces and Chinese
                    // characters reach the presenter escaped.
                    keyword = URLEncoder.encode(searchV.getText().toString(), "utf-8");
                    currentPage = 0;
                    getList();
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the currently focused view.
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Returning false for the search action lets default handling continue; returning
                // true consumes every other editor action.
                return false;
            }
            return true;
        });
    }


    @OnClick(R.id.add)
    public void onClick() {
        startActivity(new Intent(context, GoodsPublishActivity.class)
                .putExtra("type", "add"));
    }

    /**
     * Reloading page 0 here shows edits made on the publish or detail screens after the user
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 0;
        getList();
    }

    /**
     * Fetches with whatever currentPage the base class leaves after its own refresh handling.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getList();
    }

    /**
     * Fetches with whatever currentPage the base class leaves after its own load-more handling.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        getList();
    }

    /**
     * The overlay shown here is hidden by getGoods, the three result callbacks, or error.
     */
    @Override
    public void getList() {
        loading.setVisibility(View.VISIBLE);
        presenter.getGoods(currentPage, keyword, option);
    }

    @Override
    public void onSale() {
        loading.setVisibility(View.VISIBLE);
        presenter.onSale(goods_id);
    }

    @Override
    public void offSale() {
        loading.setVisibility(View.VISIBLE);
        presenter.offSale(goods_id);
    }

    @Override
    public void deleteGoods() {
        loading.setVisibility(View.VISIBLE);
        presenter.delete(goods_id);
    }

    /**
     * Example: page 0 returning 10 items leaves 10 rows; page 1 returning 10 gives 20; an empty
     * page 2 keeps the 20 and shows the more view as an end marker. An empty page 0 clears the
     * rows and shows the empty layout.
     */
    @Override
    public void getGoods(List<Goods> list) {
        loading.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            if (currentPage == 0) {
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            // Only a first-page response clears the old rows; later pages append.
            if (currentPage == 0) {
                goodsList.clear();
            }
            goodsList.addAll(list);
            goodsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Success for putting an item on sale: toast, close the popup, reload.
     */
    @Override
    public void onResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("上架成功");
        popupWindow.dismiss();
        onRefresh();
    }

    /**
     * Success for taking an item off sale: same sequence as onResult, with its own message.
     */
    @Override
    public void offResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("下架成功");
        popupWindow.dismiss();
        onRefresh();
    }

    /**
     * Success for deletion; the refresh removes the row from the list.
     */
    @Override
    public void deleteResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("删除成功");
        popupWindow.dismiss();
        onRefresh();
    }

    /**
     * Runs the base error handling, then hides the overlay so a failed request does not leave it
     * showing.
     */
    @Override
    protected void error(String msg) {
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
