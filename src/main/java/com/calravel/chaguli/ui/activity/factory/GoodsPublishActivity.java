/*
 * Screen for adding a new goods listing or editing an existing one, where the intent extra "type"
 * picks the mode and an optional serialized Goods supplies the values to edit. It first requests
 * the category tree, and when getResult delivers it, the wheel names are built and, if a Goods
 * came in, the form is filled from it. Photos picked in the gallery are uploaded one file at a
 * time, and each returned URL is appended to pics, which backs the picture pager. Submitting
 * copies the form into the shared condition object, serializes pictures and specs as JSON and runs
 * check(); only if that passes does it call publish or edit. The loading overlay then stays until
 * a result or error callback hides it. Category choice is held in categoryId, Selected and
 * preSelected, which initEdit, the wheel listeners and the popup's confirm button all write.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.itheima.wheelpicker.WheelPicker;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.GsonManager;
import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.GoodsCondition;
import com.calravel.chaguli.model.goods.Specs;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.interactor.category.CategoryInteractor;
import com.calravel.chaguli.mvp.interactor.factory.ShopGoodsInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.presenter.category.CategoryPresenter;
import com.calravel.chaguli.mvp.presenter.factory.ShopGoodsPresenter;
import com.calravel.chaguli.mvp.viewer.UploadViewer;
import com.calravel.chaguli.mvp.viewer.category.CategoryViewer;
import com.calravel.chaguli.mvp.viewer.factory.GoodsPublishViewer;
import com.calravel.chaguli.widget.SpecificationView;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.wangjie.androidbucket.customviews.borderscrollview.OnScrollChangedListener;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the viewer for three presenters, so upload results, category lists and publish or edit
 * outcomes all come back as calls on this activity.
 */
public class GoodsPublishActivity extends BaseActivity implements OnScrollChangedListener, UploadViewer, CategoryViewer, GoodsPublishViewer {

    /**
     * Request code given to GalleryFinal; onHanlderSuccess only uploads results carrying this
     * code.
     */
    public static final int IMG = 100;
    /**
     * Request code for GoodsEditorActivity, matched in onActivityResult to read back the detail
     * text.
     */
    private static final int CONTENT = 1;

    @BindView(R.id.loading)
    RelativeLayout loading;

    @BindView(R.id.top_view)
    RelativeLayout topView;

    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;

    @BindView(R.id.push_pic)
    ImageView pushPic;

    @BindView(R.id.roll_pager)
    RollPagerView rollPager;

    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;

    @BindView(R.id.topic)
    EditText topic;

    @BindView(R.id.edit_num)
    TextView editNum;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.default_spec_view)
    LinearLayout defaultSpecView;

    @BindView(R.id.market_price)
    EditText marketPrice;

    @BindView(R.id.promote_price)
    EditText promotePrice;

    @BindView(R.id.stock)
    EditText stock;

    @BindView(R.id.shipping_fee)
    EditText shippingFee;

    @BindView(R.id.description)
    EditText description;

    @BindView(R.id.bottom)
    LinearLayout bottom;

    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Never assigned in this class; upload calls it directly.
     */
    @AIPresenter(presenter = UploadPresenter.class, interactor = UploadInteractor.class)
    UploadPresenter uploadPresenter;

    /**
     * Also built and wired by hand in initView before its first use.
     */
    @AIPresenter(presenter = CategoryPresenter.class, interactor = CategoryInteractor.class)
    CategoryPresenter categoryPresenter;

    @AIPresenter(presenter = ShopGoodsPresenter.class, interactor = ShopGoodsInteractor.class)
    ShopGoodsPresenter shopGoodsPresenter;

    @BindView(R.id.spec_view)
    SpecificationView specView;

    private PopupWindow popupWindow;

    private DynamicPagerAdapter pagerAdapter;

    /**
     * Uploaded picture URLs in display order; pager positions equal indexes here, and the whole
     * list is sent as a JSON array on submit.
     */
    private List<String> pics = new ArrayList<>();

    /**
     * Replaced only by a non-empty result in getResult; indexes line up with CATEGORY and with the
     * first wheel.
     */
    private List<Categories> categories = new ArrayList<>();

    /**
     * Rebuilt from scratch on every submit, then serialized into condition.
     */
    private List<Specs> specs = new ArrayList<>();

    /**
     * Names of the top-level categories, parallel to categories by index; empty until getResult
     * fills it.
     */
    private String[] CATEGORY = new String[]{};

    /**
     * Names of the children of one parent, rebuilt whenever the picker opens or its first wheel
     * moves; empty means the parent has no children.
     */
    private String[] CATEGORY2 = new String[]{};
    /**
     * Title length limit, shown as the denominator of the counter.
     */
    private int maxNum = 40;
    /**
     * Latest full title text from onTextChanged, read by afterTextChanged to detect overflow.
     */
    private CharSequence temp;
    private int nowNum;
    private int num;
    /**
     * Index of the last deleted picture. It starts at 0, so before any deletion every page reports
     * POSITION_NONE and a notify rebuilds all of them.
     */
    private int itemPosition;
    /**
     * "add" or "edit"; it chooses the title, the button text and, on submit, whether publish or
     * edit is called.
     */
    private String pageType;
    private Goods goods;
    /**
     * Category id sent on submit; written by initEdit, by both wheel listeners and by the popup's
     * confirm button.
     */
    private String categoryId;
    /**
     * One request object reused for every submit; each tap overwrites its fields.
     */
    private GoodsCondition condition = new GoodsCondition();
    /**
     * Detail text from GoodsEditorActivity; empty means none written yet, which check() refuses.
     */
    private String text = "";
    /**
     * Selected is the parent index and preSelected the child index; both restore the wheels when
     * the picker opens and both start at 0.
     */
    private int Selected = 0;
    private int preSelected = 0;

    @Override
    public int _ContentView() {
        return R.layout.activity_goods_publish;
    }

    @Override
    public void initView() {
        // The presenter is wired by hand here because getCategory uses it on the next call.
        categoryPresenter = new CategoryPresenter();
        categoryPresenter.setViewer(this);
        categoryPresenter.setInteractor(new CategoryInteractor());
        // Starts the category request; getResult both builds the wheel names and, when goods is
        // set, fills the form.
        getCategory();
        pageType = getIntent().getStringExtra("type");
        goods = (Goods) getIntent().getSerializableExtra("goods");
        // Only "add" and "edit" set the title and button text; any other value leaves both as laid
        // out.
        switch (pageType) {
            case "add":
                initTitle("发布商品");
                submitBtn.setText("立即发布");
                break;
            case "edit":
                initTitle("编辑商品");
                submitBtn.setText("保存");
                break;
        }
        // Scroll changes are reported to this activity's listener methods.
        scrollView.setOnScrollChangedListener(this);

        initData();
    }

    private void initData() {
        // Keeps the counter current and cuts the title back whenever it grows past maxNum.
        topic.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                nowNum = s.length();
                // Shows the count against the limit, for example "12/40".
                editNum.setText(nowNum + "" + "/" + maxNum);
                int selectionStart = topic.getSelectionStart();
                int selectionEnd = topic.getSelectionEnd();
                // temp is the full text from onTextChanged; past maxNum the character just before
                // the cursor is removed. Example: 40 characters and a 41st typed at the end gives
                // selectionStart 41, so delete(40, 41) drops it and the cursor goes back to 40.
                if (temp.length() > maxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    topic.setText(s.toString());
                    topic.setSelection(selectionStart - 1);
                }
            }
        });
        // The adapter reads pics directly, so any change to pics has to be followed by
        // notifyDataSetChanged for the pager to show it.
        pagerAdapter = new DynamicPagerAdapter() {
            @Override
            public int getItemPosition(Object object) {
                View view = (View) object;
                // The pages from itemPosition on report POSITION_NONE, so after a deletion
                // notifyDataSetChanged rebuilds the deleted page and those that moved up, and keeps
                // the ones before it as they are.
                return itemPosition <= (int) view.getTag() ? POSITION_NONE : POSITION_UNCHANGED;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = getView(container, position);
                // The page position is stored as its tag so that getItemPosition can compare it
                // with itemPosition.
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public View getView(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Each page loads its URL with a placeholder and a centre crop, and Glide caches
                // both source and result on disk.
                Glide.with(context).load(pics.get(position).toString()).placeholder(R.mipmap.loading_bg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(view);
                return view;
            }

            @Override
            public int getCount() {
                // Follows pics, so an upload or a deletion changes the page count after a notify.
                return pics.size();
            }
        };
        rollPager.setAdapter(pagerAdapter);
        rollPager.setHintView(new ColorPointHintView(getContext(), Color.WHITE, R.color.commom_bg));
        // Tapping a picture opens a dialog whose add, view and delete actions all act on the
        // tapped position.
        rollPager.setOnItemClickListener(position -> {
            View view = getLayoutInflater().inflate(R.layout.layout_pic_choose, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
            TextView add = (TextView) view.findViewById(R.id.add_pic);
            TextView check = (TextView) view.findViewById(R.id.check_pic);
            TextView delete = (TextView) view.findViewById(R.id.delete);
            add.setOnClickListener(v -> {
                // Allows up to 9 photos per pick; the results arrive in mOnHanlderResultCallback
                // under the IMG code.
                GalleryFinal.openGalleryMuti(IMG, 9, mOnHanlderResultCallback);
                dialog.dismiss();
            });
            check.setOnClickListener(v -> {
                // The viewer gets the whole list and opens on the tapped picture.
                imageBrower(position, (ArrayList<String>) pics);
                dialog.dismiss();
            });
            delete.setOnClickListener(v -> {
                // itemPosition is set before removing, so only pages from here on are rebuilt.
                // Example: with 3 pictures, deleting position 1 leaves page 0 as it is and
                // rebuilds page 1.
                itemPosition = position;
                pics.remove(position);
                pagerAdapter.notifyDataSetChanged();
                // Removing the last picture swaps the pager back for the add-picture button.
                if (pics.size() == 0) {
                    rollPager.setVisibility(View.GONE);
                    pushPic.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            });
        });

        // Adding a spec in specView hides the single price, promotion and stock fields and scrolls
        // down 200dp.
        specView.setOnAddSpecListener(() -> {
            defaultSpecView.setVisibility(View.GONE);
            scrollView.smoothScrollBy(0, LZUtils.dipToPix(context, 200));

        });

        // When specView's last spec is removed, the single-spec fields come back; check() uses
        // their visibility to choose which rules apply.
        specView.setOnEmptyListener(() -> {
            defaultSpecView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Fills the form from the goods being edited; it runs from getResult, after categories is set,
     * so the category lookup below has data.
     */
    private void initEdit(Goods goods) {
        if (goods.getPics() != null) {

            rollPager.setVisibility(View.VISIBLE);
            pushPic.setVisibility(View.GONE);
            // Each stored picture URL is appended after any already in pics.
            for (int i = 0; i < goods.getPics().size(); i++) {
                pics.add(goods.getPics().get(i).getPic());
            }
            pagerAdapter.notifyDataSetChanged();
        }

        // The id is kept even if no category matches it; the type label then keeps its layout
        // text.
        categoryId = goods.getCategory_id();
        // categoryId may match a top-level category or one of its children; a child match also
        // sets the child wheel position (the picker builds CATEGORY2 for that parent as it opens).
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(categoryId)) {
                type.setText(categories.get(i).getName());
                Selected = i;
            }
            if (categories.get(i).getCategories() != null && categories.get(i).getCategories().size() != 0) {
                for (int j = 0; j < categories.get(i).getCategories().size(); j++) {
                    if (categories.get(i).getCategories().get(j).getId().equals(categoryId)) {
                        type.setText(categories.get(i).getCategories().get(j).getName());
                        Selected = i;
                        preSelected = j;
                    }
                }
            }
        }
        // Setting the title also fires the watcher, so the counter shows the loaded length.
        topic.setText(goods.getName());

        initSpec(goods);

        shippingFee.setText(goods.getShipping_fee());
        description.setText(goods.getDescription());
        // The detail text is only kept for the editor; the label just shows "已编辑" when the text is
        // non-empty.
        text = goods.getContent();
        if (text != null && !text.equals("")) {
            content.setText("已编辑");
        }
    }

    /**
     * Exactly one spec fills the single-spec fields. Any other count, zero included, is handed to
     * specView and the single fields are hidden.
     */
    private void initSpec(Goods goods) {
        if (goods.getSpecs().size() == 1) {
            // Adding "" turns the number into text, for example a price of 12.5 shows as "12.5".
            marketPrice.setText(goods.getSpecs().get(0).getPrice() + "");
            promotePrice.setText(goods.getSpecs().get(0).getPromote_price() + "");
            stock.setText(goods.getSpecs().get(0).getStocks() + "");
        } else {
            defaultSpecView.setVisibility(View.GONE);
            specView.initBySpec(goods.getSpecs());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for submit, the add-picture button, the category label and the detail label.
     */
    @OnClick({R.id.submit_btn, R.id.push_pic, R.id.type, R.id.content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Pictures go out as one JSON array string of URLs.
                condition.setPics(GsonManager.getInstance().getGson().toJson(pics));
                condition.setName(topic.getText().toString());
                condition.setShipping_fee(shippingFee.getText().toString());
                condition.setDescription(description.getText().toString());
                condition.setContent(text);
                // Whatever initEdit, the wheels or the popup's confirm button last wrote is sent
                // here.
                condition.setCategory_id(categoryId);

                // Without specs from specView a single spec named "默认规格" is built from the default
                // fields; empty fields, and a lone "." in a price, leave that value unset.
                if (specView.getSpecs() == null || specView.getSpecs().size() == 0) {
                    Specs spec = new Specs();
                    spec.setSpec("默认规格");
                    // Text such as "12." still parses, to 12.0.
                    if (marketPrice.getText().toString() != null && !marketPrice.getText().toString().equals("") && !marketPrice.getText().toString().equals(".")) {
                        spec.setPrice(Float.valueOf(marketPrice.getText().toString()));
                    }
                    if (promotePrice.getText().toString() != null && !promotePrice.getText().toString().equals("") && !promotePrice.getText().toString().equals(".")) {
                        spec.setPromote_price(Float.valueOf(promotePrice.getText().toString()));
                    }
                    if (stock.getText().toString() != null && !stock.getText().toString().equals("")) {
                        spec.setStocks(Integer.valueOf(stock.getText().toString()));
                    }
                    // Cleared first so that repeated taps replace the single spec instead of
                    // adding another.
                    specs.clear();
                    specs.add(spec);
                    condition.setSpecs(GsonManager.getInstance().getGson().toJson(specs));
                } else {
                    specs.clear();
                    specs.addAll(specView.getSpecs());
                    condition.setSpecs(GsonManager.getInstance().getGson().toJson(specs));
                }

                if (check()) {
                    // Any type ending in "add" publishes; every other type edits, and that needs
                    // the goods from the intent for its id.
                    if (pageType.endsWith("add")) {
                        publish();
                    } else {
                        condition.setGoods_id(goods.getId());
                        edit();
                    }
                }

                break;
            case R.id.content:
                // Existing text is passed under "text" so the editor opens with it.
                if (text != null && !text.equals("")) {
                    startActivityForResult(new Intent(context, GoodsEditorActivity.class).putExtra("text", text), CONTENT);
                } else {
                    startActivityForResult(new Intent(context, GoodsEditorActivity.class), CONTENT);
                }
                break;
            case R.id.push_pic:
                // Same picker and callback as the pager dialog's add action.
                GalleryFinal.openGalleryMuti(IMG, 9, mOnHanlderResultCallback);
                break;
            case R.id.type:
                chooseType();
                break;
        }
    }

    /**
     * Checks run in order: pictures, title, category, then prices or specs, then description and
     * detail text. The first failing rule shows its toast, and only a run through every rule
     * returns true.
     */
    private boolean check() {
        boolean ret = false;
        if (pics != null && pics.size() != 0) {
            if (TextUtils.isEmpty(topic.getText().toString())) {
                LZToast.getInstance(context).showToast("标题不能为空");
            } else if (condition.getCategory_id() != null && !condition.getCategory_id().equals("")) {
                // Visible single-spec fields mean one default spec is checked field by field;
                // otherwise the list that onClick just built from specView goes to checkSpec.
                if (defaultSpecView.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(marketPrice.getText().toString()) || ".".equals(marketPrice.getText().toString())) {
                        LZToast.getInstance(context).showToast("请输入价格");
                        return false;
                    }
                    // Text such as "0.00" parses to 0 and is refused.
                    if (Float.valueOf(marketPrice.getText().toString()) == 0f) {
                        LZToast.getInstance(context).showToast("价格不能为0");
                        return false;
                    }
                    // A promotion price is optional, but when given it may not exceed the market
                    // price: 80 against 100 passes, while 120 against 100 is refused.
                    if ((promotePrice.getText().toString() != null && !promotePrice.getText().toString().equals("") && !promotePrice.getText().toString().equals(".")) && (Float.valueOf(promotePrice.getText().toString()) > Float.valueOf(marketPrice.getText().toString()))) {
                        LZToast.getInstance(context).showToast("促销价不能大于原价");
                        return false;
                    }
                    if (TextUtils.isEmpty(stock.getText().toString())) {
                        LZToast.getInstance(context).showToast("请输入库存");
                        return false;
                    }
                    // Stock text such as "0" or "00" parses to 0 and is refused.
                    if (Integer.valueOf(stock.getText().toString()) == 0) {
                        LZToast.getInstance(context).showToast("库存不能为0");
                        return false;
                    }

                } else if (!checkSpec(specs)) {
                    LZToast.getInstance(context).showToast("请完善商品规格");
                    return false;
                }

                // Description is checked before the detail text, so with both empty only the
                // description toast appears.
                if (TextUtils.isEmpty(description.getText().toString())) {
                    LZToast.getInstance(context).showToast("请输入商品描述");
                } else if (text != null && !text.equals("")) {
                    ret = true;
                } else {
                    LZToast.getInstance(context).showToast("请输入商品详情");

                }
            } else {
                LZToast.getInstance(context).showToast("请选择一种分类");
            }
        } else {
            LZToast.getInstance(context).showToast("至少上传一张图片");
        }
        return ret;
    }

    /**
     * Returns false at the first spec whose public field spec is null or whose stocks is below
     * zero. Other fields are skipped, and an empty list returns true. getFields lists public
     * fields only, including inherited ones.
     */
    private boolean checkSpec(List<Specs> specs) {
        for (int i = 0; i < specs.size(); i++) {
            Specs spec  = specs.get(i);
            // 通过反射检查每个规格的必填字段
            for (Field f : spec.getClass().getFields()) {
                f.setAccessible(true);
                try {
                    Object obj = f.get(spec);
                    if (f.getName().equals("promote_price")) {
                        continue;
                    } else if (f.getName().equals("spec")) {
                        if (obj == null) {
                            return false;
                        }
                    } else if (f.getName().equals("stocks")) {
                        // A stock of 0 passes here; -1 fails.
                        if ((Integer) obj < 0) {
                            return false;
                        }
                    }  else {
                        continue;
                    }
                } catch (IllegalAccessException e) {
                    // An access failure is only printed, and the loop goes on to the next field.
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Shows a bottom popup with a parent wheel and a child wheel; the label and the remembered
     * positions change only when submit is tapped.
     */
    private void chooseType() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.choose_category2_layout, null);

        // Created as focusable, so the popup takes the touches while it is open.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside touches, so a tap outside the popup
        // can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(66000000));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);


        popupWindow.showAtLocation(contentView.getRootView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);   //设置动画

        WheelPicker wheelView = (WheelPicker) contentView.findViewById(R.id.dialog_msg);
        // The first wheel lists CATEGORY, so its positions index categories directly.
        wheelView.setData(Arrays.asList(CATEGORY));

        WheelPicker wheelView2 = (WheelPicker) contentView.findViewById(R.id.dialog_msg2);
        // The second wheel opens on the children of the parent the first wheel opens on, none for
        // a parent without children.
        if (!categories.isEmpty()) {
            // Selected comes from initEdit or the last confirm, and is 0 otherwise.
            List<Categories> children = categories.get(Selected).getCategories();
            CATEGORY2 = new String[children == null ? 0 : children.size()];
            for (int j = 0; j < CATEGORY2.length; j++) {
                CATEGORY2[j] = children.get(j).getName();
            }
        }
        wheelView2.setData(Arrays.asList(CATEGORY2));

        // Reopens on the last chosen parent and child.
        wheelView.setSelectedItemPosition(Selected);
        wheelView2.setSelectedItemPosition(preSelected);

        // Moving the parent takes its own id when it has no children. Otherwise the child list is
        // reloaded and its first child's id is taken: for a parent with children A and B,
        // categoryId becomes A's id.
        wheelView.setOnItemSelectedListener((wheelPicker, o, i) -> {
            if (categories.get(wheelPicker.getCurrentItemPosition()).getCategories() == null || categories.get(wheelPicker.getCurrentItemPosition()).getCategories().size() == 0) {
                categoryId = categories.get(wheelPicker.getCurrentItemPosition()).getId();
                // A parent without children empties the child wheel.
                CATEGORY2 = new String[0];
                wheelView2.setData(Arrays.asList(CATEGORY2));
            } else {
                CATEGORY2 = new String[categories.get(wheelPicker.getCurrentItemPosition()).getCategories().size()];
                for (int j = 0; j < categories.get(wheelPicker.getCurrentItemPosition()).getCategories().size(); j++) {
                    CATEGORY2[j] = categories.get(wheelPicker.getCurrentItemPosition()).getCategories().get(j).getName();
                }
                // The second wheel returns to the first child, matching the id taken below.
                wheelView2.setSelectedItemPosition(0);
                wheelView2.setData(Arrays.asList(CATEGORY2));
                categoryId = categories.get(wheelPicker.getCurrentItemPosition()).getCategories().get(0).getId();
            }
        });

        wheelView2.setOnItemSelectedListener((wheelPicker, o, i) -> {
            // Picking a child takes that child's id under the parent the first wheel currently
            // shows.
            categoryId = categories.get(wheelView.getCurrentItemPosition()).getCategories().get(wheelPicker.getCurrentItemPosition()).getId();
        });

        // Until confirmed the wheels change only what they show: closed any other way, the popup
        // leaves the category as it was.
        String shown = categoryId;
        // A one-element array, because a captured local must be effectively final and the lambdas
        // still need to change the flag.
        boolean[] confirmed = {false};
        // Runs on every close, confirm included; the flag tells a confirm from a cancel.
        popupWindow.setOnDismissListener(() -> {
            if (!confirmed[0]) categoryId = shown;
        });

        TextView cancleBtn = (TextView) contentView.findViewById(R.id.cancle);
        cancleBtn.setOnClickListener(v -> popupWindow.dismiss());

        TextView submitBtn = (TextView) contentView.findViewById(R.id.submit);
        submitBtn.setOnClickListener(v -> {
            // The label shows the child's name when the parent has children, and the parent's own
            // name otherwise.
            if (CATEGORY2 != null && CATEGORY2.length != 0) {
                type.setText(CATEGORY2[wheelView2.getCurrentItemPosition()]);
            } else {
                type.setText(CATEGORY[wheelView.getCurrentItemPosition()]);
            }
            // The id is taken by the wheels' rule here too, so a popup confirmed as it opened
            // sends the category it shows.
            Categories parent = categories.get(wheelView.getCurrentItemPosition());
            categoryId = parent.getCategories() == null || parent.getCategories().size() == 0 ? parent.getId()
                    : parent.getCategories().get(wheelView2.getCurrentItemPosition()).getId();
            // Saved so that the next opening starts on this choice.
            Selected = wheelView.getCurrentItemPosition();
            preSelected = wheelView2.getCurrentItemPosition();
            // Set before dismissing so that the dismiss listener keeps the new id.
            confirmed[0] = true;
            popupWindow.dismiss();
        });

        // A tap on this area closes the popup like cancel.
        View otherView = contentView.findViewById(R.id.other_view);
        otherView.setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * 打开图片浏览activity
     *
     * @param position
     * @param urls2
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        // The viewer receives the URL list under "image_urls" and the start index under
        // "image_index".
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * 上传方法
     *
     * @param file
     */
    @Override
    public void upload(File file) {
        // Sends one file and passes the progress view along; the overlay is shown while it runs.
        uploadPresenter.upload(file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 上传回调方法
     *
     * @param result
     */
    @Override
    public void uploadResult(String result) {
        // Each finished upload appends its returned string to the end of pics, in the order the
        // results arrive.
        pics.add(result);
        pagerAdapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        // From the first picture on, the pager replaces the add-picture button.
        rollPager.setVisibility(View.VISIBLE);
        pushPic.setVisibility(View.GONE);
    }

    @Override
    public void getCategory() {
        // Results come back through getResult.
        categoryPresenter.getCategory();
    }

    @Override
    public void getResult(List<Categories> categories) {
        // A null or empty list keeps the previous categories and names, which are empty on first
        // load. The goods form is still filled afterwards.
        if (categories != null && categories.size() != 0) {
            this.categories = categories;
            CATEGORY = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                CATEGORY[i] = categories.get(i).getName();
            }
        }
        if (goods != null) {
            initEdit(goods);
        }
    }

    /**
     * 回调接口
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Receives picked photos only on success; each one is uploaded separately, so picking 3
        // starts 3 uploads.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            switch (reqeustCode) {
                case IMG:
                    num = resultList.size();
                    for (int i = 0; i < resultList.size(); i++) {
                        upload(new File(resultList.get(i).getPhotoPath()));
                    }
                    break;
            }
        }

        // A failed pick does nothing.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the stored detail text as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CONTENT:
                    // The returned text replaces the stored one, even when empty; the label
                    // changes only for non-empty text.
                    text = data.getStringExtra("text");
                    if (text != null && !text.equals("")) {
                        content.setText("已编辑");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 发布商品
     */
    @Override
    public void publish() {
        // The overlay stays until publishResult or error hides it.
        loading.setVisibility(View.VISIBLE);
        shopGoodsPresenter.publish(condition);
    }

    /**
     * 编辑商品
     */
    @Override
    public void edit() {
        loading.setVisibility(View.VISIBLE);
        shopGoodsPresenter.edit(condition);
    }

    /**
     * 发布回调
     * @param result
     */
    @Override
    public void publishResult(Object result) {
        // The result itself is not read; a toast is shown and the screen closes.
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("发布成功");
        finish();
    }

    /**
     * 编辑回调
     * @param result
     */
    @Override
    public void editResult(Object result) {
        loading.setVisibility(View.GONE);
        LZToast.getInstance(context).showToast("保存成功");
        finish();
    }

    @Override
    protected void error(String msg) {
        // After the base handling, the overlay is hidden so the form can be sent again.
        super.error(msg);
        loading.setVisibility(View.GONE);
    }
}
