/*
 * Shows a coupon screen with two swipeable tabs, one for status "1" and one for status "0", each
 * backed by a CouponFragment built once in initView and handed out by the pager adapter. A
 * title-bar action opens a dialog where a code is typed; submit stores it in num and calls
 * addCoupon, which shows the loading overlay and passes the code to the presenter, whose addResult
 * callback hides the overlay and closes the dialog. When the launching intent carries coupon equal
 * to 1, each onResume asks the presenter to claim the coupon named by the couponId extra, with
 * success reported through getResult.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.mvp.interactor.me.CouponInteractor;
import com.calravel.chaguli.mvp.presenter.me.CouponPresenter;
import com.calravel.chaguli.mvp.viewer.me.AddCouponViewer;
import com.calravel.chaguli.mvp.viewer.me.GetCouponViewer;
import com.calravel.chaguli.ui.fragment.CouponFragment;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.WechatTab;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements AddCouponViewer,GetCouponViewer {


    @BindView(R.id.tabs)
    WechatTab tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private PagerAdapter adapter;
    /**
     * Starts at -100 and is not changed in this class, so both categories carry -100.
     */
    private int type = -100;

    private int currentItem=0;
    /**
     * Filled once in initView in the same order as getTabs, so position 0 is the status "1" list
     * and position 1 the status "0" list.
     */
    private List<CouponFragment> list=new ArrayList<>();

    private AlertView alertView;

    /**
     * Holds the trimmed dialog text captured when submit is pressed; addCoupon reads it.
     */
    private String num;

    @AIPresenter(interactor = CouponInteractor.class, presenter = CouponPresenter.class)
    CouponPresenter presenter;
    @BindView(R.id.loading)
    RelativeLayout loading;
    private int coupon;
    private String couponId;

    @Override
    public int _ContentView() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        couponId = getIntent().getStringExtra("couponId");
        coupon = getIntent().getIntExtra("coupon", 0);
        initTitle("优惠券");
        titleBar.setRightText("添加");

        titleBar.setRightTextViewOnClick(v -> {
            View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.add_coupon_layout, null, false);
            View submit=view.findViewById(R.id.submit);
            EditText couponNum=(EditText)view.findViewById(R.id.coupon_num);
            View cancel=view.findViewById(R.id.cancel);
            // A new dialog is built on every tap and replaces the field, so the dismiss calls in
            // addResult, error and cancel act on the latest one.
            alertView = new AlertView(null, null, null, null, null, getContext(), AlertView.Style.Alert,null
            ).addExtView(view).setCancelable(true);
            alertView.show();
            submit.setOnClickListener(v1 -> {
                num=couponNum.getText().toString().trim();
                addCoupon();
            });

            cancel.setOnClickListener(v1 -> {
                alertView.dismiss();
            });


        });

        FragmentManager fm = getSupportFragmentManager();
        // With a limit of 2 and only two pages, both fragments stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        List<CouponActivity.COUPON_CATEGORY> categories = getTabs();

        // The list must be filled before the adapter is set, because getItem reads it by position.
        for(int i=0;i<categories.size();i++){
            list.add(CouponFragment.newInstance(categories.get(i).status));
        }

        adapter = new MyPagerAdapter(fm, categories);
        viewPager.setAdapter(adapter);
        currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPager.setCurrentItem(currentItem, false);
        viewPager.setBackgroundColor(getResources().getColor(R.color.commom_bg));
        tabs.setViewPager(viewPager);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // coupon defaults to 0 when the extra is absent, so claiming runs only for callers passing
        // 1, and again on every resume.
        if (coupon == 1) {
            getCoupon();
        }
    }

    @Override
    public void addCoupon() {
        // Empty or whitespace-only input, trimmed to an empty string, shows a prompt and sends no
        // request, leaving the dialog open.
        if (TextUtils.isEmpty(num)){
            LZToast.getInstance(this).showToast("请输入优惠券码");
            return;
        }
        loading.setVisibility(View.VISIBLE);
        presenter.addCoupon(num);
    }

    @Override
    public void addResult(Object o) {
        loading.setVisibility(View.GONE);
        // Closes the dialog whose submit started this request.
        alertView.dismiss();
        LZToast.getInstance(this).showToast("添加成功");
    }

    private List<CouponActivity.COUPON_CATEGORY> getTabs() {

        List<CouponActivity.COUPON_CATEGORY> tabs = new ArrayList<>();
        CouponActivity.COUPON_CATEGORY category1 = new CouponActivity.COUPON_CATEGORY();
        category1.name = "有效";
        category1.status="1";
        category1.type = type;


        CouponActivity.COUPON_CATEGORY category2 = new CouponActivity.COUPON_CATEGORY();
        category2.name = "无效";
        category2.status="0";
        category2.type = type;

        tabs.add(category1);
        tabs.add(category2);

        return tabs;
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<CouponActivity.COUPON_CATEGORY> categories;

        public MyPagerAdapter(FragmentManager fm, List<CouponActivity.COUPON_CATEGORY> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged runs.
            return POSITION_NONE;
        }

        public CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt fragment instead of creating one; FragmentPagerAdapter calls
            // getItem only when no fragment for that position is already attached.
            return list.get(position);
        }


        @Override
        public int getCount() {
            return categories.size();
        }
    }

    /**
     * One tab's data: name is its title, status goes to CouponFragment.newInstance, and type is
     * set but not read in this class.
     */
    public class COUPON_CATEGORY {
        public String name;
        public int type;
        public String status;
    }

    @Override
    public void getCoupon() {
        // couponId is null when the intent has no such extra, and is passed through unchanged.
        presenter.getCoupon(couponId);
    }

    @Override
    public void getResult(Object result) {
        LZToast.getInstance(context).showToast("领取成功");
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // the dialog may not exist yet when the coupon request fails
        if (alertView != null) {
            alertView.dismiss();
        }
    }
}
