/*
 * Shows one tea store's details. The store id comes from the launching intent, and the store is
 * requested from the presenter on every resume. When the presenter calls back with the result, the
 * image, name, phone, address and an HTML description are filled in. The fetched store is kept so
 * the locate button can pass it to the map screen, and the phone button opens the dialer with the
 * displayed number. Until a result arrives, teaStore stays null.
 */
package com.calravel.chaguli.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.home.TeaStore;
import com.calravel.chaguli.mvp.interactor.home.TeaStoreInteractor;
import com.calravel.chaguli.mvp.presenter.home.TeaStorePresenter;
import com.calravel.chaguli.mvp.viewer.home.TeaStoreDetailViewer;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class StoreDetailActivity extends BaseActivity implements TeaStoreDetailViewer {

    @BindView(R.id.image)
    ImageView img;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.description)
    WebView description;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Read from the "storeId" extra in initView and passed unchanged to the presenter; it is null
     * if the launcher set no such extra.
     */
    private String storeId;
    /**
     * Holds the last non-null store from getResult; it stays null until the first result arrives.
     */
    private TeaStore teaStore;

    @AIPresenter(interactor = TeaStoreInteractor.class,presenter = TeaStorePresenter.class)
    private TeaStorePresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initView() {
        initTitle("茶馆");
        storeId = getIntent().getStringExtra("storeId");
        // Prepares the view for the store's HTML memo: single-column layout plus a wide viewport
        // with overview mode fit the page to the screen width, and the UTF-8 default matches the
        // encoding used when loading.
        description.getSettings().setJavaScriptEnabled(true);
        description.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        description.getSettings().setUseWideViewPort(true);
        description.getSettings().setLoadWithOverviewMode(true);
        description.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the store whenever the user comes back from another
        // screen, such as the dialer or the map.
        getDetail();
    }

    @Override
    public void getDetail() {
        presenter.getDetail(storeId);
    }

    @Override
    public void getResult(TeaStore teaStore) {
        // A null result is ignored, so the views keep whatever they showed before.
        if (teaStore!=null) {
            this.teaStore = teaStore;
            Glide.with(context).load(teaStore.getPoster_pic()).placeholder(R.mipmap.loading_bg).centerCrop().into(img);
            storeName.setText(teaStore.getName());
            mobile.setText(teaStore.getMobile());
            // The parts are joined with no separator, so province, city, district and street run
            // together as one string.
            address.setText(teaStore.getProvince() + teaStore.getCity() + teaStore.getDistrict() + teaStore.getAddress());
            // Every inline style attribute is removed from the memo; the non-greedy match removes
            // each style="..." on its own rather than everything between the first and last one.
            // The added rule caps images and videos at the view width while keeping their aspect
            // ratio.
            String data = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\"/></head><body>"+teaStore.getMemo().replaceAll("style=\".*?\"","")+"<style>img{max-width:100%;height:auto}video{max-width:100%;height:auto}</style></body></html>";
            description.loadDataWithBaseURL("", data, "text/html","UTF-8",null);
        }
    }

    @OnClick({R.id.phone, R.id.locate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone:
                // The dial intent only opens the dialer with the number filled in; it does not
                // place the call.
                if (mobile.getText()!=null&&!mobile.getText().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mobile.getText());
                    intent.setData(data);
                    startActivity(intent);

                }
                break;
            case R.id.locate:
                // 意图：跳转
                Intent intent = new Intent(context, StoreLocateActivity.class);
                Bundle bundle = new Bundle();
                // Passes the whole store as a Serializable under "teaStore"; if no result has
                // arrived yet, this is null.
                bundle.putSerializable("teaStore", teaStore);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

}
