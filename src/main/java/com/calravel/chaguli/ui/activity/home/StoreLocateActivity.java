/*
 * Reads a serialized TeaStore from the launching intent, shows its name and one combined address
 * string, and on a navigate tap sends that string to whichever app handles geo URIs. initView
 * fills the location field that onClick later relies on.
 */
package com.calravel.chaguli.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.home.TeaStore;
import com.calravel.softstaolibrary.library.widget.LZToast;

/**
 * Where the tea house of the "teaStore" extra is; navigate hands its address to a map app.
 */
public class StoreLocateActivity extends BaseActivity {

    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.address)
    TextView address;

    private String location;

    @Override
    public int _ContentView() {
        return R.layout.activity_store_locate;
    }

    @Override
    public void initView() {
        initTitle("茶馆位置");
        TeaStore teaStore = (TeaStore) getIntent().getSerializableExtra("teaStore");
        // The detail screen passes null until its store has loaded.
        if (teaStore == null) {
            finish();
            return;
        }
        // The parts are joined with no separator, and a null part prints as "null". For example,
        // province "A", city null, district "C" and address "D" gives "AnullCD".
        location = teaStore.getProvince() + teaStore.getCity() + teaStore.getDistrict() + teaStore.getAddress();
        storeName.setText(teaStore.getName());
        address.setText(location);
    }

    @OnClick(R.id.navigate)
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(location)));
        // Checking resolveActivity first avoids ActivityNotFoundException when no installed app
        // handles geo URIs; the toast covers that case.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            LZToast.getInstance(context).showToast("未找到地图应用");
        }
    }
}
