/*
 * Lets the user ask for a refund or a goods return on an order passed in through the intent, then
 * sends the request through RefundPresenter. Two check boxes switch between two modes: type "1"
 * shows the amount row and hides the photo area, and type "2" shows the photo picker instead. Each
 * photo picked through GalleryFinal is shown in a three-column grid and uploaded at once through
 * UploadPresenter. uploadResult writes the returned URLs into the shared RefundCondition, and the
 * submit click later fills in the remaining fields. Submission waits, through check(), until every
 * upload of the current pick has answered, and the presenter's RefundResult callback closes the
 * screen.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.model.order.RefundCondition;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.interactor.order.RefundInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.presenter.order.RefundPresenter;
import com.calravel.chaguli.mvp.viewer.UploadTargetViewer;
import com.calravel.chaguli.mvp.viewer.order.RefundViewer;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.calravel.softstaolibrary.library.widget.wheelView.WheelScroll;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both viewer interfaces, so the refund presenter and the upload presenter each call
 * back into this one activity.
 */
public class RefundActivity extends BaseActivity implements RefundViewer, UploadTargetViewer {
    @AIPresenter(interactor = RefundInteractor.class, presenter = RefundPresenter.class)
    RefundPresenter presenter;
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;
    /**
     * Read from the "order" extra in initView, which uses it at once, so the extra must be
     * present; its id goes into the condition and its total price fills the amount field.
     */
    private Order order;
    @BindView(R.id.tuikuan)
    CheckBox tuikuan;
    @BindView(R.id.tuihuo)
    CheckBox tuihuo;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.edit_money)
    TextView editMoney;
    @BindView(R.id.tuikuan_money)
    LinearLayout tuikuanMoney;
    @BindView(R.id.tuikuan_reason)
    EditText tuikuanReason;
    @BindView(R.id.photo_hint)
    TextView photoHint;
    @BindView(R.id.photo_view)
    RecyclerView photoView;
    @BindView(R.id.photo_layout)
    LinearLayout photoLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;

    private RecycleViewBaseAdapter<PhotoInfo> adapter;
    /**
     * The same list instance backs the adapter, so every change to it must be followed by the
     * matching notify call.
     */
    private List<PhotoInfo> selected = new ArrayList<>();
    /**
     * Request code given to GalleryFinal and matched again in onHanlderSuccess.
     */
    public final static int IMAGE = 100;

    /**
     * Built up over several steps: picture URLs arrive through uploadResult, and the text fields
     * are set on submit.
     */
    private RefundCondition condition = new RefundCondition();
    /**
     * Uploads of the picked photos not answered yet.
     */
    private int uploading;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;

    @Override
    public int _ContentView() {
        return R.layout.activity_refund;
    }

    /**
     * Choices shown in the reason wheel; the chosen text is sent as the condition's reason.
     */
    private static final String REASONS[] = {
            "卖家态度差", "物流太慢了", "货品损坏或缺少", "不想买了", "其他（请在说明中填写）"
    };

    /**
     * Holds "1" or "2" once initView has run; check, the submit click and RefundResult all read it
     * to pick their path.
     */
    private static String type = null;//1退款 2退货

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0) + "";
        order = (Order) getIntent().getSerializableExtra("order");

        initTitle("申请退款");
        // Together the two listeners keep exactly one box checked. Tapping the checked refund box
        // unchecks it, its else branch checks the return box, and that listener then switches to
        // type "2", so the tap changes mode rather than leaving neither box checked.
        tuikuan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = "1";
                tuihuo.setChecked(false);
                initTitle("申请退款");
                photoLayout.setVisibility(View.GONE);
                tuikuanMoney.setVisibility(View.VISIBLE);

            } else tuihuo.setChecked(true);
        });
        tuihuo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = "2";
                tuikuan.setChecked(false);
                initTitle("申请退货");
                photoLayout.setVisibility(View.VISIBLE);
                tuikuanMoney.setVisibility(View.GONE);

            } else tuikuan.setChecked(true);
        });

        // Preset to the order total, and sent as the price only in refund mode.
        editMoney.setText(order.getTotal_price());

        // Checking a box runs its listener, which sets type and the section visibility, so this
        // line must come after both listeners are installed.
        if (type.equals("1")) tuikuan.setChecked(true);
        else tuihuo.setChecked(true);
        // Starts with the hint showing; the grid stays hidden until photos are picked.
        photoHint.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        adapter = new RecycleViewBaseAdapter<PhotoInfo>(selected, R.layout.photo_item) {
            @Override
            public void convert(RecycleViewHolder holder, PhotoInfo photoInfo) {
                // Each cell is made square, with its side equal to the screen width less 300 dp.
                int width = getScreenWidth(context) - LZUtils.dipToPix(context, 300.0F);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
                holder.itemView.setLayoutParams(params);

                ImageView img = holder.getView(R.id.image_view);
                Glide.with(context).load(photoInfo.getPhotoPath()).placeholder(R.mipmap.loading_bg).centerCrop().into(img);
            }
        };
        photoView.setAdapter(adapter);
        // Three columns, matching the at most three pictures a pick can yield.
        photoView.setLayoutManager(new FullyGridLayoutManager(this, 3));

    }

    @OnClick({R.id.reason, R.id.photo_layout, R.id.tijiao_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reason:
                View outerView = LayoutInflater.from(this).inflate(R.layout.wheelscroll, null);
                WheelScroll wv = (WheelScroll) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(REASONS));
                wv.setSeletion(1);
                new AlertDialog.Builder(this)
                        .setTitle("退款原因")
                        .setView(outerView)
                        .setPositiveButton("确定", (dialog, which) -> reason.setText(wv.getSeletedItem()))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.photo_layout:
                // Notify before clearing, because the range size is read from the list. Picking
                // again replaces the whole set, and the uploaded pictures, rather than adding to it.
                adapter.notifyItemRangeRemoved(0, selected.size());
                selected.clear();
                condition = new RefundCondition();
                photoView.setVisibility(View.GONE);
                // The limit of 3 matches the three picture slots, pic0 to pic2, handled in
                // uploadResult.
                GalleryFinal.openGalleryMuti(IMAGE, 3, mOnHanlderResultCallback);
                break;
            case R.id.tijiao_btn:
                // The condition is updated in place rather than replaced, because the picture URLs
                // set by uploadResult are already on it.
                if (check()) {
                    if (type.equals("1")) {
                        condition.setOrder_id(order.getId());
                        condition.setType(type);
                        condition.setReason(reason.getText().toString());
                        // Only the refund path sends a price; the return path leaves it unset.
                        condition.setPrice(editMoney.getText().toString());
                        condition.setMemo(tuikuanReason.getText().toString());
                        Refund();
                    } else {
                        condition.setOrder_id(order.getId());
                        condition.setType(type);
                        condition.setReason(reason.getText().toString());
                        condition.setMemo(tuikuanReason.getText().toString());
                        ReturnGoods();
                    }

                }
                break;
        }
    }

    /**
     * Shows a toast for the first failed rule and returns false. It returns true only when all
     * pass. A return waits for the picked photos' uploads to finish.
     */
    private boolean check() {
        if (TextUtils.isEmpty(type)) {
            LZToast.getInstance(getContext()).showToast("请选择退款类型");
        } else if (TextUtils.isEmpty(reason.getText().toString().trim())) {
            LZToast.getInstance(getContext()).showToast("请选择退款原因");
        } else if (type.equals("2") && selected.size() == 0) {
            LZToast.getInstance(getContext()).showToast("请上传凭证图片");
        } else if (type.equals("2") && uploading > 0) {
            LZToast.getInstance(getContext()).showToast("图片上传中，请稍候");
        } else return true;
        return false;
    }

    /**
     * Refund and ReturnGoods only hand the prepared condition to the presenter; its answer comes
     * back through RefundResult.
     */
    @Override
    public void Refund() {
        presenter.Refund(condition);
    }

    @Override
    public void ReturnGoods() {
        presenter.ReturnGoods(condition);
    }

    @Override
    public void RefundResult(Object result) {
        // Success callback from the presenter; type only chooses the toast text, and both branches
        // close the screen.
        if (type.equals("1")) {
            LZToast.getInstance(context).showToast("退款申请已提交，请耐心等待商家处理");
            finish();
        } else {
            LZToast.getInstance(context).showToast("退货申请已提交，请耐心等待商家处理");
            finish();
        }

    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            switch (reqeustCode) {
                case IMAGE:
                    photoHint.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    // The list was emptied when the picker opened, so the new items start at
                    // position 0 and the range size equals resultList's size. For example, 2
                    // photos insert positions 0 and 1.
                    selected.addAll(resultList);
                    adapter.notifyItemRangeInserted(0, selected.size());
                    // Set before any upload starts; each uploadResult lowers it by one. A new pick
                    // overwrites the count instead of adding to it.
                    uploading = resultList.size();
                    for (int i = 0; i < resultList.size(); i++) {
                        // Each tag carries the photo's index, so "pic0" to "pic2" map to pic1 to
                        // pic3 in uploadResult.
                        uploadForTarget("pic" + i, new File(resultList.get(i).getPhotoPath()));
                    }
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress widget is passed to the presenter, and the progress overlay is shown while
        // the file uploads.
        uploadPresenter.uploadForTarget(tag, file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void uploadResult(String tag, String url) {
        // A tag outside pic0 to pic2 matches no case, so its URL is dropped, but the count below
        // still goes down.
        switch (tag) {
            case "pic0":
                condition.setPic1(url);
                break;
            case "pic1":
                condition.setPic2(url);
                break;
            case "pic2":
                condition.setPic3(url);
                break;
        }
        uploading--;
        // The overlay is hidden after each answer, even when other uploads are still pending.
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

    }
}
