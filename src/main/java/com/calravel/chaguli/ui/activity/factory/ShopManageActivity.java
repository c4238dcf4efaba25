/*
 * Lets the user edit their shop's name, description, avatar, poster background, and return and
 * contact addresses. initData fills the views from the shop held by UserManager's current user.
 * Each change is staged in a ShopCondition, and the bottom button sends it through
 * ShopPresenter.edit. Images are picked with GalleryFinal and uploaded through UploadPresenter
 * while a progress widget shows; the returned URL goes into both the shop and the condition.
 * Addresses come back from AddressActivity as a serialized Shop whose fields are copied into the
 * condition, and a successful edit replaces the user's stored shop before the views are refilled.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Intent;
import android.view.View;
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
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.model.shop.ShopCondition;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.interactor.factory.ShopInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.presenter.factory.ShopPresenter;
import com.calravel.chaguli.mvp.viewer.UploadTargetViewer;
import com.calravel.chaguli.mvp.viewer.factory.ShopEditViewer;
import com.calravel.chaguli.ui.activity.me.AddressActivity;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.List;

public class ShopManageActivity extends BaseActivity implements ShopEditViewer, UploadTargetViewer {
    /**
     * Request codes for AddressActivity. Each matches the "type" extra that onClick passes with
     * it.
     */
    public static final int RETURN_ADDRESS = 1;
    public static final int CONTACT_ADDRESS = 2;
    /**
     * GalleryFinal request codes; they come back as the first argument of onHanlderSuccess, which
     * uses them to choose the upload tag.
     */
    public static final int AVATAR = 100;
    public static final int BACKGROUND = 101;
    @AIPresenter(presenter = ShopPresenter.class, interactor = ShopInteractor.class)
    ShopPresenter presenter;
    @AIPresenter(presenter = UploadPresenter.class, interactor = UploadInteractor.class)
    UploadPresenter uploadPresenter;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.return_address)
    TextView returnAddress;
    @BindView(R.id.contact_address)
    TextView contactAddress;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @BindView(R.id.shop_avatar)
    CircleImageView shopAvatar;
    @BindView(R.id.shop_bg)
    ImageView shopBg;

    /**
     * Only fields the user touched are set here. Name and description are copied at submit time,
     * while images and addresses are set as each pick completes; other fields keep ShopCondition's
     * defaults.
     */
    private ShopCondition condition = new ShopCondition();

    private Shop shop;

    /**
     * Display strings built by initData by joining province, city, district and street.
     */
    private String return_address;
    private String address;


    @Override
    public int _ContentView() {
        return R.layout.activity_store_manage;
    }

    @Override
    public void initView() {
        initTitle("店铺装修");

        initData();

    }

    private void initData() {
        // The shop is reread from UserManager on every call, so whatever was assigned to the field
        // before is replaced; the user and their shop must be non-null here.
        shop = UserManager.getInstance().getUser().getShop();

        // A null or empty avatar shows the default drawable. The background has no such fallback,
        // so shopBg keeps whatever it last showed.
        if (shop.getAvatar() != null && !shop.getAvatar().equals("")) {
            Glide.with(context)
                    .load(shop.getAvatar())
                    .placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(shopAvatar);
        } else {
            shopAvatar.setImageResource(R.mipmap.default_avatar);
        }

        if (shop.getPoster_pic() != null && !shop.getPoster_pic().equals("")) {
            Glide.with(context).load(shop.getPoster_pic()).placeholder(R.mipmap.loading_bg)
                    .centerCrop()
                    .into(shopBg);
        }

        if (shop.getName() != null) {
            name.setText(shop.getName());
        }

        if (shop.getDescription() != null) {
            description.setText(shop.getDescription());
        }

        // The label is built when any of the four parts is non-null, with no separators: province
        // "A", city "B", district "C" and street "D" give "ABCD". Under Java string concatenation
        // a null part becomes the text "null".
        if (shop.getReturn_province() != null || shop.getReturn_city() != null || shop.getReturn_district() != null || shop.getReturn_address() != null) {
            return_address = shop.getReturn_province() + shop.getReturn_city() + shop.getReturn_district() + shop.getReturn_address();
            returnAddress.setText(return_address);
        }

        if (shop.getProvince() != null || shop.getCity() != null || shop.getDistrict() != null || shop.getAddress() != null) {
            address = shop.getProvince() + shop.getCity() + shop.getDistrict() + shop.getAddress();
            contactAddress.setText(address);
        }

    }


    @OnClick({R.id.bottom, R.id.return_address, R.id.contact_address, R.id.shop_avatar_view,R.id.shop_bg_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only name and description are read at submit; avatar, background and address fields
            // were already staged by their own flows.
            case R.id.bottom:
                //修改店铺信息
                condition.setName(name.getText().toString());
                condition.setDescription(description.getText().toString());
                edit();
                break;
            case R.id.return_address:
                   //修改退货地址
                Intent returnIntent=new Intent(context,AddressActivity.class);
                returnIntent.putExtra("type","1");
                startActivityForResult(returnIntent,RETURN_ADDRESS);
                break;
            case R.id.contact_address:
              //  修改联系地址
                Intent contactIntent=new Intent(context,AddressActivity.class);
                contactIntent.putExtra("type","2");
                startActivityForResult(contactIntent,CONTACT_ADDRESS);
                break;
            case R.id.shop_avatar_view:
               //店铺头像
                GalleryFinal.openGallerySingle(AVATAR, mOnHanlderResultCallback);
                break;
            case R.id.shop_bg_view:
                // 店招背景
                GalleryFinal.openGallerySingle(BACKGROUND, mOnHanlderResultCallback);
                break;
        }
    }

    // 选用图片回调
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Single selection means only index 0 is read. The tag strings must match the cases in
            // uploadResult.
            switch (reqeustCode) {
                case AVATAR:
                    //头像
                    uploadForTarget("avatar",new File(resultList.get(0).getPhotoPath()));

                    break;
                case BACKGROUND:
                    //背景
                  uploadForTarget("background",new File(resultList.get(0).getPhotoPath()));

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @Override
    public void edit() {
        presenter.edit(condition);
    }

    @Override
    public void editResult(Shop shop) {
        // The shop returned by the server replaces the user's stored shop, and initData reads from
        // UserManager, so the refreshed views show the saved values.
        UserManager.getInstance().getUser().setShop(shop);
        LZToast.getInstance(context).showToast("修改成功");
        this.shop=UserManager.getInstance().getUser().getShop();
        initData();

    }

    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress widget is handed to the presenter along with the file, and is made visible
        // until uploadResult hides it.
        uploadPresenter.uploadForTarget(tag, file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String tag, String url) {
        // The tag is the one passed to uploadForTarget. An unknown tag skips both cases but still
        // hides the progress views.
        switch (tag) {
            case "avatar":
                Glide.with(this).load(url).placeholder(R.mipmap.loading_bg).centerCrop().into(shopAvatar);
                shop.setAvatar(url);
                condition.setAvatar(url);
                break;
            case "background":
                Glide.with(this).load(url).placeholder(R.mipmap.loading_bg).centerCrop().into(shopBg);
                shop.setPoster_pic(url);
                condition.setPoster_pic(url);
                break;
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        initData();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed address pick leaves the condition unchanged and skips the refresh.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RETURN_ADDRESS:
                    // AddressActivity returns a whole Shop under the "address" extra; only its
                    // return-address fields are copied into the condition.
                    shop= (Shop) data.getSerializableExtra("address");
                    condition.setReturn_name(shop.getReturn_name());
                    condition.setReturn_mobile(shop.getReturn_mobile());
                    condition.setReturn_address(shop.getReturn_address());
                    condition.setReturn_province(shop.getReturn_province());
                    condition.setReturn_city(shop.getReturn_city());
                    condition.setReturn_district(shop.getReturn_district());


                    break;
                case CONTACT_ADDRESS:

                    shop= (Shop) data.getSerializableExtra("address");

                    condition.setContacter(shop.getContacter());
                    // The shop's contacter_mobile goes into the condition's mobile field.
                    condition.setMobile(shop.getContacter_mobile());
                    condition.setAddress(shop.getAddress());
                    condition.setProvince(shop.getProvince());
                    condition.setCity(shop.getCity());
                    condition.setDistrict(shop.getDistrict());

                    break;
            }
            initData();
        }
    }

}
