/*
 * Shows product orders in five tabs, one OrderListFragment per status filter, paged by a ViewPager
 * and labeled by a WechatTab strip. getTabs builds the categories in display order. initView
 * creates the fragments in that same order in the public fragments list, and the pager adapter
 * returns them by index, so the two lists must stay aligned. The starting tab comes from the
 * "currentItem" intent extra and defaults to 0.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.ui.fragment.OrderListFragment;
import com.calravel.softstaolibrary.library.widget.WechatTab;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    WechatTab tabs;
    private MyPagerAdapter adapter;
    /**
     * Nothing changes this value, so every category gets -100.
     */
    private int type = -100;
    /**
     * Filled once in initView; entry i is the fragment for category i.
     */
    public List<OrderListFragment> fragments = new ArrayList<>();
    private int currentItem = 0;


    @Override
    public int _ContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        initTitle("商品订单");

        FragmentManager fm = getSupportFragmentManager();
        // A limit of 3 keeps three pages on each side alive. From the middle tab (index 2) all
        // five stay; from tab 0 only tab 4 can be released.
        viewPager.setOffscreenPageLimit(3);
        List<ORDER_CATEGORY> categories = getTabs();
        for (int i = 0; i < categories.size(); i++) {
            OrderListFragment fragment = OrderListFragment.newInstance(categories.get(i).status);
            fragments.add(fragment);
        }

        adapter = new MyPagerAdapter(fm, categories);
        viewPager.setAdapter(adapter);
        currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPager.setCurrentItem(currentItem, false);

        // The strip is attached after the adapter and current page are set; setSelectedPosition
        // and notifyDataSetChanged then make the highlighted tab match currentItem.
        tabs.setViewPager(viewPager);
        tabs.setSelectedPosition(currentItem);
        tabs.notifyDataSetChanged();
        tabs.setHorizontalFadingEdgeEnabled(true);
        tabs.setFadingEdgeLength(150);
    }

    private List<ORDER_CATEGORY> getTabs() {
        List<ORDER_CATEGORY> tabs = new ArrayList<>();
        //待支付
        ORDER_CATEGORY category2 = new ORDER_CATEGORY();
        category2.name = "待支付";
        category2.type = type;
        // Status strings go to OrderListFragment exactly as written; the last two tabs combine two
        // values with a comma, "3,4" and "-2,-3".
        category2.status = "0";
        //待发货
        ORDER_CATEGORY category3 = new ORDER_CATEGORY();
        category3.name = "待发货";
        category3.type = type;
        category3.status = "1";
        //待收货
        ORDER_CATEGORY category4 = new ORDER_CATEGORY();
        category4.name = "待收货";
        category4.type = type;
        category4.status = "2";
        //已完成
        ORDER_CATEGORY category5 = new ORDER_CATEGORY();
        category5.name = "已完成";
        category5.type = type;
        category5.status = "3,4";
        //退款/退货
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

    /**
     * Serves the fragments built in advance instead of creating them in getItem.
     * FragmentPagerAdapter keeps the fragments it has added, so getItem is asked for a position
     * only the first time that page is created.
     */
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
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called on this adapter, so it asks for the items again.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    /**
     * Holds one tab: name is its title, status the filter string handed to the fragment, and type
     * the shared value set in getTabs.
     */
    public class ORDER_CATEGORY {
        public String name;
        public int type;
        public String status;
    }
}
