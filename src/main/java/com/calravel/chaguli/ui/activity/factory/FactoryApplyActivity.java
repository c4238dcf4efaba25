/*
 * Runs a manufacturer's onboarding screen as a small state machine driven by the shop status
 * returned from the server. Startup asks the shop presenter for the index, and getResult either
 * shows the empty application form or hands off to changeStatus. changeStatus swaps the step
 * header and content for review ("0"), sample shipping ("1") or success ("2"). Photo picks go
 * through GalleryFinal to the upload presenter, and each returned URL lands in the shared
 * condition object, as does an address picked in ChangeAddressActivity. The apply button reuses
 * condition for either the application or the sample-shipping request, depending on whether a shop
 * already exists and on status.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.model.shop.Platform_info;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.model.shop.ShopApplyCondition;
import com.calravel.chaguli.model.shop.ShopIndex;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.interactor.factory.ShopInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.presenter.factory.ShopPresenter;
import com.calravel.chaguli.mvp.viewer.UploadTargetViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopApplyViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopViewer;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.chaguli.ui.activity.me.ChangeAddressActivity;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.List;

/**
 * Acts as viewer for both presenters: ShopPresenter reports through getResult, applyResult and
 * sendResult, and UploadPresenter reports through uploadResult.
 */
public class FactoryApplyActivity extends BaseActivity implements ShopViewer, ShopApplyViewer, UploadTargetViewer {
    @BindView(R.id.license)
    PorterShapeImageView license;
    @BindView(R.id.idcard)
    PorterShapeImageView idcard;
    @BindView(R.id.permit_license)
    PorterShapeImageView permitLicense;
    @BindView(R.id.check_report)
    PorterShapeImageView checkReport;
    @BindView(R.id.shop_name)
    EditText shopName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.apply_memo)
    EditText applyMemo;
    @BindView(R.id.protocol)
    TextView protocol;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.apply_btn)
    TextView applyBtn;
    @BindView(R.id.protocol_view)
    LinearLayout protocolView;
    @BindView(R.id.status_view)
    LinearLayout statusView;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    /**
     * Step header views inflated once in initView and reused: view1 shows before any shop exists,
     * while view2, view3 and view4 match statuses "0", "1" and "2".
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    /**
     * send_view replaces the form content at status "1" and success_view at status "2";
     * success_view alone is sized to fill its parent.
     */
    private View send_view;
    private View success_view;

    /**
     * Reassigned in initView with a fresh interactor and this activity as viewer before the first
     * getIndex call, so the index request depends on that ordering.
     */
    @AIPresenter(interactor = ShopInteractor.class, presenter = ShopPresenter.class)
    private ShopPresenter presenter;

    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;

    /**
     * Request codes passed to GalleryFinal and echoed back to mOnHanlderResultCallback, which maps
     * each to an upload tag; they differ from ADDRESS (1), so picker and address results never
     * share a code.
     */
    public static final int LICENSE = 100;
    public static final int IDCARD = 101;
    public static final int PERMIT_LICENSE = 102;
    public static final int CHECK_REPORT = 103;
    /**
     * Server-side shop status. It stays "" until a shop is loaded, which changeBtn treats as
     * "enabled", and the apply button's switch treats as "no action".
     */
    private String status = "";
    /**
     * Accumulates everything submitted: picture URLs from uploadResult, address parts from
     * onActivityResult, text fields copied at click time and the shipping number. The same object
     * is sent by both apply and sendSample.
     */
    private ShopApplyCondition condition = new ShopApplyCondition();
    private Shop shop;
    private Address addressData = new Address();
    private Platform_info platform_info;
    /**
     * Only assigned inside setSend_view, so the status "1" click path relies on setSend_view
     * having run first, which changeStatus does in case "1".
     */
    private EditText shipping_num;

    @Override
    public int _ContentView() {
        return R.layout.activity_factory_apply;
    }

    /**
     * Inflating every step view up front lets changeStatus swap them in with addView, without
     * re-inflating them on every status change.
     */
    @Override
    public void initView() {
        initTitle("厂家入驻");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view1 = getLayoutInflater().inflate(R.layout.layout_status1, null);
        view2 = getLayoutInflater().inflate(R.layout.layout_status2, null);
        view3 = getLayoutInflater().inflate(R.layout.layout_status3, null);
        view4 = getLayoutInflater().inflate(R.layout.layout_status4, null);
        send_view = getLayoutInflater().inflate(R.layout.layout_send_sample, null);
        success_view = getLayoutInflater().inflate(R.layout.layout_apply_success, null);
        view1.setLayoutParams(params);
        view2.setLayoutParams(params);
        view3.setLayoutParams(params);
        view4.setLayoutParams(params);
        send_view.setLayoutParams(params);
        success_view.setLayoutParams(params2);
        // The presenter must be wired to its interactor and viewer here, before getIndex, or the
        // index request would have no receiver for its result.
        presenter = new ShopPresenter();
        presenter.setInteractor(new ShopInteractor());
        presenter.setViewer(this);

        getIndex();
    }

    /**
     * Renders the submitted application read-only for the review step. Each picture falls back to
     * the upload placeholder when its URL is null or empty. Pictures and fields are then disabled
     * and greyed, and the address is joined from province, city, district and street with no
     * separators.
     */
    private void initData() {   //第二步时
        if (shop.getBusiness_license_pic() == null || shop.getBusiness_license_pic().equals("")) {
            license.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(shop.getBusiness_license_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(license);
        }

        if (shop.getIdcard_pic() == null || shop.getIdcard_pic().equals("")) {
            idcard.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(shop.getIdcard_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(idcard);
        }
        if (shop.getSeller_food_permit_pic() == null || shop.getSeller_food_permit_pic().equals("")) {
            permitLicense.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(shop.getSeller_food_permit_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(permitLicense);
        }
        if (shop.getQc_report_pic() == null || shop.getQc_report_pic().equals("")) {
            checkReport.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(shop.getQc_report_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(checkReport);
        }

        // Disabling the image views blocks onClick for them, so no new upload can start while the
        // application is under review.
        license.setEnabled(false);
        idcard.setEnabled(false);
        permitLicense.setEnabled(false);
        checkReport.setEnabled(false);

        shopName.setTextColor(getResources().getColor(R.color.font_gray));
        name.setTextColor(getResources().getColor(R.color.font_gray));
        mobile.setTextColor(getResources().getColor(R.color.font_gray));
        address.setTextColor(getResources().getColor(R.color.font_gray));
        applyMemo.setTextColor(getResources().getColor(R.color.font_gray));

        shopName.setEnabled(false);
        name.setEnabled(false);
        mobile.setEnabled(false);
        address.setEnabled(false);
        applyMemo.setEnabled(false);

        shopName.setText(shop.getName());
        name.setText(shop.getContacter());
        mobile.setText(shop.getContacter_mobile());
        address.setText(shop.getProvince() + shop.getCity() + shop.getDistrict() + shop.getAddress());
        applyMemo.setText(shop.getApply_reason());
    }

    /**
     * Re-renders the editable form from condition after an upload or address pick. All four
     * pictures are redrawn on each call, not only the one that changed, so an empty slot keeps
     * showing the upload placeholder.
     */
    private void applyData() {
        if (condition.getBusiness_license_pic() == null || condition.getBusiness_license_pic().equals("")) {
            license.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(condition.getBusiness_license_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(license);
        }
        if (condition.getIdcard_pic() == null || condition.getIdcard_pic().equals("")) {
            idcard.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(condition.getIdcard_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(idcard);
        }
        if (condition.getSeller_food_permit_pic() == null || condition.getSeller_food_permit_pic().equals("")) {
            permitLicense.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(condition.getSeller_food_permit_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(permitLicense);
        }
        if (condition.getQc_report_pic() == null || condition.getQc_report_pic().equals("")) {
            checkReport.setImageResource(R.mipmap.push_pic_bg);
        } else {
            Glide.with(context)
                    .load(condition.getQc_report_pic())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(checkReport);
        }
        if (addressData != null && !addressData.equals("")) {
            address.setText(addressData.getProvince() + addressData.getCity() + addressData.getDistrict() + addressData.getAddress());
        }
    }

    /**
     * Fills the sample-shipping layout with the platform's receiving address, contact and note. It
     * also pre-fills any shipping number the shop already has, so a saved number shows again when
     * the screen is reopened.
     */
    private void setSend_view() {
        TextView address = (TextView) send_view.findViewById(R.id.address);
        TextView name = (TextView) send_view.findViewById(R.id.receivers);
        TextView mobile = (TextView) send_view.findViewById(R.id.mobile);
        TextView memo = (TextView) send_view.findViewById(R.id.memo);
        shipping_num = (EditText) send_view.findViewById(R.id.shipping_num);

        // platform_info may still be null here when changeStatus runs before getResult has stored
        // it; getResult calls this method again once platform_info arrives.
        if (platform_info != null && !platform_info.equals("")) {
            address.setText(platform_info.getAddress());
            name.setText(platform_info.getName());
            mobile.setText(platform_info.getTel());
            memo.setText(platform_info.getMemo());
        }
        if (shop != null && shop.getSend_sample_shipping_number() != null && !shop.getSend_sample_shipping_number().equals("")) {
            shipping_num.setText(shop.getSend_sample_shipping_number());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. For example, a form
     * with all four pictures but an empty contact name reports only the missing contact, even if
     * the phone is also blank.
     */
    private boolean applyCheck() {
        if (condition.getBusiness_license_pic() == null || condition.getBusiness_license_pic().equals("")) {
            LZToast.getInstance(context).showToast("请上传营业执照");
            return false;
        }
        if (condition.getIdcard_pic() == null || condition.getIdcard_pic().equals("")) {
            LZToast.getInstance(context).showToast("请上传法人身份证");
            return false;
        }
        if (condition.getSeller_food_permit_pic() == null || condition.getSeller_food_permit_pic().equals("")) {
            LZToast.getInstance(context).showToast("请上传生产流通许可证");
            return false;
        }
        if (condition.getQc_report_pic() == null || condition.getQc_report_pic().equals("")) {
            LZToast.getInstance(context).showToast("请上传质检报告");
            return false;
        }
        // Contact and phone are read from the EditTexts, while pictures and address are read from
        // condition, because those are only set by the upload and address callbacks.
        if (TextUtils.isEmpty(name.getText().toString())) {
            LZToast.getInstance(context).showToast("联系人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            LZToast.getInstance(context).showToast("联系电话不能为空");
            return false;
        }
        // The address counts as present as soon as a province is set, which only happens through
        // onActivityResult.
        if (condition.getProvince() == null || condition.getProvince().equals("")) {
            LZToast.getInstance(context).showToast("地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(applyMemo.getText().toString())) {
            LZToast.getInstance(context).showToast("入驻说明不能为空");
            return false;
        }
        if (!checkbox.isChecked()) {
            LZToast.getInstance(context).showToast("请先同意厂家入驻协议");
            return false;
        }
        return true;
    }

    /**
     * Receives the single-photo picker result; the request code picks the tag, and uploadResult
     * later switches on that same string, so the two lists of tags must match.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            switch (reqeustCode) {
                case LICENSE:
                    // openGallerySingle is used for every code, so only the first entry of
                    // resultList is read.
                    uploadForTarget("license", new File(resultList.get(0).getPhotoPath()));
                    break;
                case IDCARD:
                    uploadForTarget("idcard", new File(resultList.get(0).getPhotoPath()));
                    break;
                case PERMIT_LICENSE:
                    uploadForTarget("permit_license", new File(resultList.get(0).getPhotoPath()));
                    break;
                case CHECK_REPORT:
                    uploadForTarget("check_report", new File(resultList.get(0).getPhotoPath()));
                    break;
            }
        }

        // A failed or cancelled pick is ignored, and the previous picture and URL stay in
        // condition.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * One handler for every tappable control; the apply button's meaning depends on whether a shop
     * exists and on status.
     */
    @OnClick({R.id.license, R.id.idcard, R.id.permit_license, R.id.check_report, R.id.address, R.id.protocol, R.id.apply_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_btn:
                // With no shop yet, the text fields are copied into condition just before
                // validation, so any edits made after an upload are included.
                if (shop == null || shop.equals("")) {
                    condition.setName(shopName.getText().toString());
                    condition.setContacter(name.getText().toString());
                    condition.setContacter_mobile(mobile.getText().toString());
                    condition.setApply_reason(applyMemo.getText().toString());
                    if (applyCheck()) {
                        apply();
                    }
                } else {
                    // Status "0" never reaches here because changeBtn disables the button, and any
                    // other status, such as "-1" or "", does nothing.
                    switch (status) {
                        case "1":
                            // shipping_num comes from send_view, so this relies on setSend_view
                            // having run during changeStatus for status "1".
                            condition.setSend_sample_shipping_number(shipping_num.getText().toString());
                            if (TextUtils.isEmpty(condition.getSend_sample_shipping_number())) {
                                LZToast.getInstance(context).showToast("快递单号不能为空");
                                return;
                            }
                            sendSample();
                            break;
                        // After approval, the button leaves onboarding for FactoryActivity and
                        // finishes this screen, so Back does not return here.
                        case "2":
                            startActivity(new Intent(context, FactoryActivity.class));
                            finish();
                            break;
                    }
                }
                break;
            case R.id.license:
                GalleryFinal.openGallerySingle(LICENSE, mOnHanlderResultCallback);
                break;
            case R.id.idcard:
                GalleryFinal.openGallerySingle(IDCARD, mOnHanlderResultCallback);
                break;
            case R.id.permit_license:
                GalleryFinal.openGallerySingle(PERMIT_LICENSE, mOnHanlderResultCallback);
                break;
            case R.id.check_report:
                GalleryFinal.openGallerySingle(CHECK_REPORT, mOnHanlderResultCallback);
                break;
            // The chosen address returns through onActivityResult under request code ADDRESS.
            case R.id.address:
                Intent addIntent = new Intent(getContext(), ChangeAddressActivity.class);
                startActivityForResult(addIntent, ADDRESS);

                break;
            case R.id.protocol:
                Intent businessIntent = new Intent(getContext(), WebViewActivity.class);
                businessIntent.putExtra("title", "入驻协议");
                businessIntent.putExtra("url", "http://tea-portal.example/wap.php?app=article&act=detail&is_app=1&id=4");
                startActivity(businessIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Swaps the step header and, for later steps, the whole content area. removeAllViews comes
     * first because each pre-inflated view can have only one parent. Status "-1" leaves the
     * current layout unchanged.
     */
    private void changeStatus() {
        switch (status) {
            case "-1":

                break;
            // The form stays visible but is locked by initData, and the protocol row is hidden
            // because agreement is only needed before applying.
            case "0":
                statusView.removeAllViews();
                statusView.addView(view2);
                protocolView.setVisibility(View.GONE);
                applyBtn.setText("正在等待茶故里平台审核...");
                initData();
                break;
            // The application form is replaced by send_view, and the button then submits the
            // shipping number through sendSample.
            case "1":
                statusView.removeAllViews();
                statusView.addView(view3);
                content.removeAllViews();
                content.addView(send_view);
                applyBtn.setText("寄出样品");
                setSend_view();
                break;
            case "2":
                statusView.removeAllViews();
                statusView.addView(view4);
                root.setBackgroundColor(getResources().getColor(R.color.white));
                content.removeAllViews();
                content.addView(success_view);
                applyBtn.setText("发布商品");
                break;

        }
    }

    /**
     * currentPage is passed along with two empty strings to the presenter, whose result comes back
     * through getResult.
     */
    @Override
    public void getIndex() {
        presenter.getIndex(currentPage,"","");
    }

    /**
     * A missing shop means no application yet, so the first step header is shown. In that branch
     * status stays "" and changeBtn leaves the button enabled.
     */
    @Override
    public void getResult(ShopIndex shopIndex) {
        if (shopIndex.getShop() == null || shopIndex.getShop().equals("")) {
            statusView.addView(view1);
            applyBtn.setText("申请入驻");
            changeBtn();
        } else {
            // status is stored before changeStatus and changeBtn because both switch on it.
            status = shopIndex.getShop().getStatus();
            shop=shopIndex.getShop();
            changeStatus();
            changeBtn();
        }
        // Platform receiving details are applied even when no shop exists, so send_view is already
        // filled before status "1" is reached.
        if(shopIndex.getPlatform_info()!=null&&!shopIndex.getPlatform_info().equals("")){
            platform_info=shopIndex.getPlatform_info();
            setSend_view();
        }
    }

    /**
     * Only status "0" disables the button and colours it as pending; every other status, including
     * "", restores the enabled theme style.
     */
    private void changeBtn() {
        if (status.equals("0")) {
            applyBtn.setEnabled(false);
            applyBtn.setTextColor(getResources().getColor(R.color.font_black));
            applyBtn.setBackgroundColor(getResources().getColor(R.color.yellow));
        } else {
            applyBtn.setEnabled(true);
            applyBtn.setTextColor(getResources().getColor(R.color.white));
            applyBtn.setBackgroundColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public void apply() {
        presenter.apply(condition);
    }

    @Override
    public void sendSample() {
        presenter.sendSample(condition);
    }

    /**
     * Called after a successful apply. The returned shop replaces the local one, and the same
     * object is set on the current user through UserManager, so other screens see the new status.
     * The screen then re-renders for that status.
     */
    @Override
    public void applyResult(Shop shop) {
        this.shop = shop;
        UserManager.getInstance().getUser().setShop(shop);
        status = shop.getStatus();
        changeStatus();
        changeBtn();
    }

    /**
     * Only confirms with a toast; status is not refreshed here, so the screen stays on the
     * shipping step.
     */
    @Override
    public void sendResult(Object result) {
        LZToast.getInstance(context).showToast("提交成功");
    }

    /**
     * The progress widget is handed to the upload presenter, and the overlay stays visible until
     * uploadResult hides it.
     */
    @Override
    public void uploadForTarget(String tag, File file) {
        uploadPresenter.uploadForTarget(tag, file, progress);
        progressLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Each tag sets one picture URL in condition, which is what applyCheck later tests. An unknown
     * tag changes nothing in condition, but the progress overlay is still hidden.
     */
    @Override
    public void uploadResult(String tag, String url) {
        switch (tag) {
            case "license":
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.loading_bg)
                        .centerCrop()
                        .into(license);
                condition.setBusiness_license_pic(url);
                break;
            case "idcard":
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.loading_bg)
                        .centerCrop()
                        .into(idcard);
                condition.setIdcard_pic(url);
                break;
            case "permit_license":
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.loading_bg)
                        .centerCrop()
                        .into(permitLicense);
                condition.setSeller_food_permit_pic(url);
                break;
            case "check_report":
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.loading_bg)
                        .centerCrop()
                        .into(checkReport);
                condition.setQc_report_pic(url);
                break;
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        // Redrawing from condition keeps every slot and the address line in step with what will be
        // submitted.
        applyData();
    }

    /**
     * Declared as a final field with a constant initializer, so it counts as a compile-time
     * constant and is valid as the case label in onActivityResult.
     */
    private final int ADDRESS = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as Back pressed in the address screen, leave addressData and
        // condition untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESS:
                    // The picked address is copied field by field into condition, because
                    // applyCheck and the request read the province and the rest from condition,
                    // not from addressData.
                    addressData = (Address) data.getSerializableExtra("address");
                    condition.setProvince(addressData.getProvince());
                    condition.setCity(addressData.getCity());
                    condition.setDistrict(addressData.getDistrict());
                    condition.setAddress(addressData.getAddress());
                    applyData();

                    break;
            }
        }
    }
}
