/*
 * Order management screen with five tabs, each page an OrderManageFragment built for one status
 * filter string. initView builds the category list, then creates one fragment per category in the
 * same order. It gives both to the pager adapter and then binds the WechatTab strip. The starting
 * tab comes from the "currentItem" extra, and tapping the search box opens SearchOrderActivity.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.ui.fragment.OrderManageFragment;
import com.calravel.softstaolibrary.library.widget.WechatTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */

public class OrderManageActivity extends BaseActivity {


    @BindView(R.id.search_v)
    EditText searchV;
    @BindView(R.id.tabs)
    WechatTab tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * This value, -100, is copied into the type field of every category that getTabs builds.
     */
    private int type = -100;
    private MyPagerAdapter adapter;
    /**
     * Indexed by tab position: getItem reads from this list, so it must match the categories list
     * in length and order.
     */
    public List<OrderManageFragment> fragments = new ArrayList<>();
    private int currentItem = 0;

    @Override
    public int _ContentView() {
        return R.layout.activity_order_manage;
    }

    @Override
    public void initView() {
        initTitle("订单管理");
        searchV.setOnClickListener(v -> startActivity(new Intent(context, SearchOrderActivity.class)));
        FragmentManager fm = getSupportFragmentManager();
        // Keeps up to three pages on each side of the current one. With five tabs, showing tab 0
        // keeps pages 0 to 3, and showing tab 2 keeps all five.
        viewPager.setOffscreenPageLimit(3);
        List<ORDER_CATEGORY> categories = getTabs();
        for (int i = 0; i < categories.size(); i++) {
            OrderManageFragment fragment = OrderManageFragment.newInstance(categories.get(i).status);
            fragments.add(fragment);
        }
        adapter = new MyPagerAdapter(fm, categories);
        viewPager.setAdapter(adapter);

        // Defaults to tab 0 and is applied without animation before the tab strip is attached, so
        // the first frame already shows the chosen page.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPager.setCurrentItem(currentItem, false);

        tabs.setViewPager(viewPager);

        tabs.setSelectedPosition(currentItem);
        tabs.notifyDataSetChanged();
        tabs.setHorizontalFadingEdgeEnabled(true);
        // The fade length is in pixels.
        tabs.setFadingEdgeLength(150);
    }


    /**
     * Builds the five tabs in display order. A status may join two codes with a comma, as "3,4"
     * and "-2,-3" do.
     */
    private List<ORDER_CATEGORY> getTabs() {
        List<ORDER_CATEGORY> tabs = new ArrayList<>();
        ORDER_CATEGORY category2 = new ORDER_CATEGORY();
        category2.name = "待支付";
        category2.type = type;
        category2.status = "0";

        ORDER_CATEGORY category3 = new ORDER_CATEGORY();
        category3.name = "待发货";
        category3.type = type;
        category3.status = "1";

        ORDER_CATEGORY category4 = new ORDER_CATEGORY();
        category4.name = "待收货";
        category4.type = type;
        category4.status = "2";

        ORDER_CATEGORY category5 = new ORDER_CATEGORY();
        category5.name = "已完成";
        category5.type = type;
        category5.status = "3,4";

        ORDER_CATEGORY category7 = new ORDER_CATEGORY();
        category7.name = "退货/退款";
        category7.type = type;
        category7.status = "-2,-3";

        tabs.add(category2);
        tabs.add(category3);
        tabs.add(category4);
        tabs.add(category5);
        tabs.add(category7);

        return tabs;

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<ORDER_CATEGORY> categories;

        public MyPagerAdapter(FragmentManager fm, List<ORDER_CATEGORY> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the ViewPager, on each data-set change, that no page
            // keeps its place. The pager then removes and re-adds every page.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment for this position instead of creating one.
            // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
            // position.
            return fragments.get(position);
        }
    }

    /**
     * Pairs a tab title with the status string passed to OrderManageFragment.newInstance.
     */
    public class ORDER_CATEGORY {
        public String name;
        public int type;
        public String status;
    }


}
