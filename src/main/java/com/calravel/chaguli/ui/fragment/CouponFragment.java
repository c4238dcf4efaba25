/*
 * Lists the coupons of one kind, given by a type string, as a paged list built on
 * BaseListFragment. newInstance stores the type in the fragment's arguments and onCreate reads it
 * back, so it is set before getList sends it with currentPage to the presenter. listResult
 * replaces the rows for page 0 and appends rows for later pages. Each row's background and stamp
 * depend on the coupon's status.
 */
package com.calravel.chaguli.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Coupon;
import com.calravel.chaguli.mvp.interactor.me.CouponInteractor;
import com.calravel.chaguli.mvp.presenter.me.CouponPresenter;
import com.calravel.chaguli.mvp.viewer.me.CouponListViewer;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Use the {@link CouponFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CouponFragment extends BaseListFragment<Coupon> implements CouponListViewer {
    private static final String ARG_TYPE = "type";

    /**
     * Stays null if the fragment was created without arguments; null is then passed on to the
     * presenter.
     */
    private String type;
    @AIPresenter(interactor = CouponInteractor.class, presenter = CouponPresenter.class)
    CouponPresenter presenter;


    /**
     * Passing the type through arguments lets the system restore it when it recreates the fragment
     * through the empty constructor.
     */
    public static CouponFragment newInstance(String type) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    public CouponFragment() {
        // Required empty public constructor
    }

    @Override
    public void initView() {


        // The adapter is built over the inherited datas list, which listResult edits in place.
        adapter = new RecycleViewBaseAdapter<Coupon>(datas, R.layout.coupon_layout) {
            @Override
            public void convert(RecycleViewHolder holder, Coupon item) {

                // Each row is given full-width, wrap-content layout params.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                SimpleDateFormat sdf = new SimpleDateFormat();
                Date date = new Date(System.currentTimeMillis());
                sdf.format(date);

                // The end time is shown after a fixed prefix, and the money value is turned into
                // text with String.valueOf.
                holder.setText(R.id.name, item.getName())
                        .setText(R.id.memo, item.getMemo())
                        .setText(R.id.time, "有效期至" + item.getEnd_time())
                        .setText(R.id.money, String.valueOf(item.getCoupon_money()))
                        .setText(R.id.min_price_memo, item.getMin_price_memo());
                RelativeLayout coupon_bg = holder.getView(R.id.couponbg);
                ImageView font = holder.getView(R.id.font);
                // Status must be non-null. "1" shows the usable background with no stamp. "-1"
                // shows the used stamp, "-2" the overdue stamp, on a row that may have hidden it.
                // Any other value leaves the views unchanged.
                if (item.getStatus().equals("1")) {
                    coupon_bg.setBackgroundResource(R.mipmap.coupon_use);
                    font.setVisibility(View.GONE);
                } else if (item.getStatus().equals("-1")) {
                    coupon_bg.setBackgroundResource(R.mipmap.coupon_bg);
                    font.setImageResource(R.mipmap.coupon_used_font);
                    font.setVisibility(View.VISIBLE);

                } else if (item.getStatus().equals("-2")) {
                    coupon_bg.setBackgroundResource(R.mipmap.coupon_bg);
                    font.setImageResource(R.mipmap.coupon_overdue_font);
                    font.setVisibility(View.VISIBLE);

                }
            }
        };
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecycleView.setBackgroundColor(getResources().getColor(R.color.commom_bg));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getList();
    }

    /**
     * The first page is requested again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset before getList so that listResult treats the answer as page 0 and replaces the
        // rows.
        currentPage = 0;
        getList();
    }

    @Override
    public void getList() {
        // The loading view stays visible until listResult hides it.
        loading.setVisibility(View.VISIBLE);
        presenter.getList(currentPage, type);
    }

    @Override
    public void listResult(List<Coupon> list) {
        loading.setVisibility(View.GONE);
        // On page 0 a null or empty list goes to isEmpty; otherwise the rows are refilled and the
        // empty layout is hidden.
        if (currentPage == 0) {
            datas.clear();
            if (list == null || list.size() == 0) {
                isEmpty();
            } else {
                datas.addAll(list);
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            if (list == null || list.size() == 0) {
                // On a later page the footer is shown only when the page brought no coupons.
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
            if (list != null) {
                // New rows are appended and only their range is notified; for example, 20 rows
                // plus 10 new ones notifies positions 20 to 29.
                int size = datas.size();
                datas.addAll(list);
                adapter.notifyItemRangeInserted(size, list.size());
            }
        }
    }
}
