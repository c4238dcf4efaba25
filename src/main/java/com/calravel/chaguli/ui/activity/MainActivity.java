/*
 * Hosts the five top-level fragments in a NonSwipeableViewPager and steers it from a row of radio
 * buttons through select, which keeps the shown page in step with the checked state and text
 * colour of every radio. select is reached from radio clicks, from initView with the launch intent
 * and from onNewIntent with later intents. The two @Accept methods take tagged events, act only on
 * their own tag, and update the status-bar tint or the cart and Me dots.
 */
package com.calravel.chaguli.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.accept.Accept;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.ResponseEntity;
import com.calravel.chaguli.ui.fragment.CartFragment;
import com.calravel.chaguli.ui.fragment.CategoryFragment;
import com.calravel.chaguli.ui.fragment.CommunityFragment;
import com.calravel.chaguli.ui.fragment.HomeFragment;
import com.calravel.chaguli.ui.fragment.MeFragment;
import com.calravel.softstaolibrary.library.widget.NonSwipeableViewPager;

/**
 * The five tabs. The String extra "index" ("0".."4") picks the tab; the dots follow the
 * cart_notify/notify counts of every reply, the status bar the colour the shown tab posts.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.home_radio)
    RadioButton homeRadio;
    @BindView(R.id.category_radio)
    RadioButton categoryRadio;
    @BindView(R.id.community_radio)
    RadioButton communityRadio;
    @BindView(R.id.cart_radio)
    RadioButton cartRadio;
    @BindView(R.id.cart_dot)
    View cartDot;
    @BindView(R.id.me_radio)
    RadioButton meRadio;
    @BindView(R.id.me_dot)
    View meDot;

    private RadioButton[] radios;
    /**
     * Built once per activity and returned by position from getItem, so indexes 0 to 4 line up
     * with the radios array built in initView.
     */
    private final Fragment[] fragments = {new HomeFragment(), new CategoryFragment(), new CommunityFragment(), new CartFragment(), new MeFragment()};

    @Override
    public int _ContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        titleBar.getMainView().setVisibility(View.GONE);
        // A limit of 4 keeps all other pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        radios = new RadioButton[]{homeRadio, categoryRadio, communityRadio, cartRadio, meRadio};
        for (int i = 0; i < radios.length; i++) {
            // Per-iteration copy, since the lambda may only capture an effectively final local.
            int index = i;
            radios[i].setOnClickListener(v -> select(index));
        }
        select(index(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        select(index(intent));
    }

    private int index(Intent intent) {
        String index = intent.getStringExtra("index");
        // With no extra the shown page stays, which is 0 (home) on first start; "3" selects the
        // cart tab.
        return index == null ? viewPager.getCurrentItem() : Integer.parseInt(index);
    }

    private void select(int index) {
        // false switches pages without the scroll animation.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < radios.length; i++) {
            radios[i].setChecked(i == index);
            // Every radio is reset on each call, so only the selected one ends up checked and in
            // colorPrimary while the rest get font_gray.
            radios[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.font_gray));
        }
    }

    /**
     * "set-color": 102 (the Me tab, drawn under the status bar) clears the tint, others use the
     * primary colour.
     */
    @Accept
    public void setColor(Object tag, Integer color) {
        if ("set-color".equals(tag)) {
            // The Integer is only compared, never applied as a colour: 101 tints with colorPrimary
            // just like any other value but 102.
            tintManager.setStatusBarTintColor(color == 102 ? Color.TRANSPARENT : getResources().getColor(R.color.colorPrimary));
        }
    }

    @Accept
    public void onNotify(Object tag, ResponseEntity entity) {
        if ("notify".equals(tag)) {
            // count() turns a missing number into 0, so a reply without cart_notify hides the cart
            // dot and a value of 2 shows it.
            cartDot.setVisibility(count(entity.getCart_notify()) > 0 ? View.VISIBLE : View.GONE);
            meDot.setVisibility(count(entity.getNotify()) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private static int count(Integer n) {
        return n == null ? 0 : n;
    }
}
