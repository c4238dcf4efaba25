/*
 * Screen for composing a community post: the user picks one category tab, enters a title and body,
 * attaches up to three uploaded pictures and any number of goods, then submits. initView wires the
 * presenter and three adapters over the shared lists piclist, goodsList and tabs, then asks the
 * presenter for categories, which arrive in categoryList. Gallery picks go through upload to
 * uploadResult, which appends the returned string to piclist. Goods come back from the search
 * screen in onActivityResult. On submit, onClick copies the form into condition, check validates
 * it, and addFound serializes the id and picture lists to JSON before calling presenter.add, whose
 * reply reaches addResult or error.
 */
package com.calravel.chaguli.ui.activity.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.GsonManager;
import com.calravel.chaguli.model.community.FoundAdd;
import com.calravel.chaguli.model.community.FoundCondition;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.interactor.community.FoundInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.presenter.community.FoundPresenter;
import com.calravel.chaguli.mvp.viewer.UploadViewer;
import com.calravel.chaguli.mvp.viewer.community.FoundAddViewer;
import com.calravel.chaguli.mvp.viewer.community.FoundCategoryViewer;
import com.calravel.chaguli.ui.activity.home.SearchActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration3;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FoundAddActivity extends BaseActivity implements FoundAddViewer, UploadViewer, FoundCategoryViewer {

    /**
     * Request codes: IMG goes to the gallery and is matched in the gallery callback, and
     * SELECT_GOODS is matched in onActivityResult.
     */
    public static final int IMG = 100;
    public static final int SELECT_GOODS = 1;

    @AIPresenter(presenter = FoundPresenter.class, interactor = FoundInteractor.class)
    FoundPresenter presenter;

    @AIPresenter(presenter = UploadPresenter.class, interactor = UploadInteractor.class)
    UploadPresenter uploadPresenter;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.content)
    EditText content;

    @BindView(R.id.pics)
    RecyclerView pics;
    @BindView(R.id.goods_list)
    RecyclerView good;
    @BindView(R.id.tabs)
    RecyclerView tabView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    /**
     * Holds the strings returned by finished uploads, in order; it is both the picture adapter's
     * data and the list serialized into condition on submit.
     */
    List<String> piclist = new ArrayList();
    List<Goods> goodsList = new ArrayList<>();
    RecycleViewBaseAdapter<String> picAdapter;
    RecycleViewBaseAdapter<Goods> goodsAdapter;
    private int num;
    private Goods goods;
    /**
     * Kept parallel to goodsList: each selected goods adds its id here at the same index, and the
     * delete button removes that same index from both lists.
     */
    private List<String> goodIds = new ArrayList<>();
    private List<Categories> tabs = new ArrayList<>();
    /**
     * -1 means no tab chosen; while it is -1 no tab binds as selected, so type_id stays null and
     * check rejects the post.
     */
    private int tabPosition = -1;

    private FoundCondition condition = new FoundCondition();
    private RecycleViewBaseAdapter<Categories> tabsAdapter;
    /**
     * Set only while the selected tab is being bound, so it follows tabPosition once the adapter
     * redraws.
     */
    private String type_id;

    @Override
    public int _ContentView() {
        return R.layout.activity_found_add;
    }

    @Override
    public void initView() {

        initTitle("发表帖子");
        scrollView.setOnScrollChangedListener(this);
        presenter = new FoundPresenter();
        presenter.setViewer(this);
        presenter.setInteractor(new FoundInteractor());
        currentPage = 0;
        getCategory();

        picAdapter = new RecycleViewBaseAdapter<String>(piclist, R.layout.image_item) {

            @Override
            public void convert(RecycleViewHolder holder, String pic) {
                // Each picture cell is square; its side is the screen width minus the pixel value
                // LZUtils gives for 250 dp.
                int width = getScreenWidth(context) - LZUtils.dipToPix(context, 250);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
                holder.itemView.setLayoutParams(params);
                ImageView img = holder.getView(R.id.img);
                Glide.with(context).load(pic).placeholder(R.mipmap.loading_bg).centerCrop().into(img);
                holder.getView(R.id.del).setVisibility(View.VISIBLE);
                holder.getView(R.id.del).setOnClickListener(v -> {
                    // Removes the picture at the holder's current adapter position, then notifies
                    // the adapter; once the list is empty the picture grid is hidden.
                    piclist.remove(holder.getAdapterPosition());
                    picAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    if (piclist.size() == 0) {
                        pics.setVisibility(View.GONE);
                    }
                });
            }
        };
        // Tapping a picture opens the full-screen pager on the whole list, starting at the tapped
        // index.
        picAdapter.setListener(position -> imageBrower(position, (ArrayList<String>) piclist));
        pics.setAdapter(picAdapter);
        pics.setLayoutManager(new FullyGridLayoutManager(this, 3));

        goodsAdapter = new RecycleViewBaseAdapter<Goods>(goodsList, R.layout.about_goods_list) {
            @Override
            public void convert(RecycleViewHolder holder, Goods goods) {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                holder.setText(R.id.goods_name, goods.getName()).setText(R.id.price, "￥" + goods.getPrice());
                Glide.with(context).load(goods.getDefault_pic()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.img));
                holder.getView(R.id.del).setVisibility(View.VISIBLE);
                // Removes the same index from goodsList and goodIds so the two lists stay aligned,
                // and hides the list once it is empty.
                holder.getView(R.id.del).setOnClickListener(v -> {
                    goodsAdapter.notifyItemRemoved(holder.getPosition());
                    goodsList.remove(holder.getPosition());
                    goodIds.remove(holder.getPosition());
                    if (goodsList.size() == 0) {
                        good.setVisibility(View.GONE);
                    } else {
                        good.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        good.setAdapter(goodsAdapter);
        good.setLayoutManager(new FullyLinearLayoutManager(this));

        tabsAdapter = new RecycleViewBaseAdapter<Categories>(tabs, R.layout.layout_tab) {

            @Override
            public void convert(RecycleViewHolder holder, Categories categories) {
                holder.setText(R.id.tab, categories.getName());
                TextView tab = holder.getView(R.id.tab);
                // Selection is derived at bind time: the tab at tabPosition is marked selected and
                // its category id becomes type_id, so a tap only has to update tabPosition and
                // rebind.
                if (holder.getAdapterPosition() == tabPosition) {
                    tab.setSelected(true);
                    type_id = tabs.get(holder.getAdapterPosition()).getId();
                } else {
                    tab.setSelected(false);
                }
            }
        };
        // Rebinds every tab so the old selection clears and the newly chosen one sets type_id
        // during binding.
        tabsAdapter.setListener(position -> {
            tabPosition = position;
            tabsAdapter.notifyDataSetChanged();
        });
        tabView.setAdapter(tabsAdapter);
        tabView.setLayoutManager(new FullyGridLayoutManager(this, 3));
        tabView.addItemDecoration(new MarginDecoration3(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.submit, R.id.pull_img, R.id.about_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            //提交
            case R.id.submit:
                // The form is copied into condition on every submit tap, before validation, so a
                // rejected tap still leaves these values in condition until the next tap.
                condition.setTitle(name.getText().toString());
                condition.setContent(content.getText().toString());
                condition.setType_id(type_id);
                if (check()) {
                    addFound();
                }
                break;
            case R.id.pull_img:
                // At three pictures the gallery is not opened; below three it opens for a single
                // pick, whose result reaches mOnHanlderResultCallback under IMG.
                if (piclist.size() == 3) {
                    LZToast.getInstance(context).showToast("最多上传3张图片");
                } else {
                    GalleryFinal.openGallerySingle(IMG, mOnHanlderResultCallback);
                }
                break;
            case R.id.about_goods:
                Intent intent = new Intent(context, SearchActivity.class);
                // The chosen goods comes back through onActivityResult under SELECT_GOODS.
                intent.putExtra("type", "2");
                startActivityForResult(intent, SELECT_GOODS);
                break;
        }
    }

    /**
     * Checks category, title and content in that order, shows a toast for the first one missing
     * and returns false; it returns true only when all three are present. A title of only spaces
     * passes, because TextUtils.isEmpty tests length only.
     */
    public boolean check() {
        boolean check = false;

        // type_id is null until some tab has been bound as selected.
        if (type_id == null || type_id.equals("")) {
            LZToast.getInstance(context).showToast("请选择一种类别");
        } else if (TextUtils.isEmpty(name.getText().toString())) {
            LZToast.getInstance(context).showToast("标题不能为空");
        } else if (TextUtils.isEmpty(content.getText().toString())) {
            LZToast.getInstance(context).showToast("内容不能为空");
        } else {
            check = true;
        }
        return check;
    }

    //点击图片放大
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void addFound() {
        // The loading overlay stays visible until addResult hides it and closes the screen, or
        // until error hides it.
        loading.setVisibility(View.VISIBLE);
        // Both lists are sent as JSON arrays; with no goods or no pictures the value is an empty
        // array, [].
        condition.setGoods(GsonManager.getInstance().getGson().toJson(goodIds));
        condition.setPics(GsonManager.getInstance().getGson().toJson(piclist));
        presenter.add(condition);
    }

    @Override
    public void addResult(FoundAdd article) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("发表成功");
        finish();
    }

    @Override
    public void upload(File file) {
        // Hands the progress bar to the presenter along with the file, then shows the bar and its
        // overlay; uploadResult hides them again.
        uploadPresenter.upload(file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String result) {
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        // The string returned by the upload is what gets shown and later submitted, not the local
        // file path.
        piclist.add(result);
        picAdapter.notifyItemInserted(piclist.size() - 1);
        pics.setVisibility(View.VISIBLE);
    }

    //获取图片回调
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            switch (reqeustCode) {
                case IMG:
                    num = resultList.size();
                    // Each returned photo is uploaded on its own, so uploadResult runs once per
                    // finished upload.
                    for (int i = 0; i < resultList.size(); i++) {
                        upload(new File(resultList.get(i).getPhotoPath()));
                    }
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; a RESULT_OK reply under SELECT_GOODS shows the goods list
        // and, if it carries a goods extra, appends it to goodsList and its id to goodIds at the
        // same index.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_GOODS:
                    good.setVisibility(View.VISIBLE);
                    goods = (Goods) data.getSerializableExtra("goods");
                    if (goods != null) {
                        goodIds.add(goods.getId());
                        goodsList.add(goods);
                        goodsAdapter.notifyItemInserted(goodsList.size() - 1);
                    }
                    break;
            }
        }
    }

    @Override
    public void getCategory() {
        presenter.getCategory();
    }

    @Override
    public void categoryList(List<Categories> list) {
        // A null or empty reply keeps the current tabs instead of clearing them.
        if (list == null || list.size() == 0) {
            return;
        }
        // Replaced in place, because tabsAdapter holds this same list object.
        tabs.clear();
        tabs.addAll(list);
        tabsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void error(String msg) {
        // Hides the submit loading overlay so the form can be used again after a failed request.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }

}
