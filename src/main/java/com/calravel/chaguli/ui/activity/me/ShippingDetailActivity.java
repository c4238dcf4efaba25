/*
 * Shows the tracking details for one order, which is passed in the intent as a serializable "data"
 * extra. It shows the first item's picture, the shipping company, the tracking number and the
 * company phone. It also asks KdniaoApi for the tracking events, which come back through a handler
 * and refill the list that the RecyclerView adapter shows.
 */
package com.calravel.chaguli.ui.activity.me;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.model.shipping.Traces;
import com.calravel.chaguli.ui.adapter.ShippingAdapter;
import com.calravel.chaguli.utils.KdniaoApi;
import com.calravel.softstaolibrary.library.widget.LZImageView;
import com.calravel.softstaolibrary.library.widget.LZToast;

import java.util.ArrayList;
import java.util.List;

public class ShippingDetailActivity extends BaseActivity {


    @BindView(R.id.goods_img)
    LZImageView goodsImg;
    @BindView(R.id.shipping_company)
    TextView shippingCompany;
    @BindView(R.id.shipping_num)
    TextView shippingNum;
    @BindView(R.id.list_item)
    RecyclerView listItem;

    private List<Traces> datas = new ArrayList<>();
    private ShippingAdapter adapter;
    @BindView(R.id.official_phone)
    TextView officialPhone;
    private Order order;

    @Override
    public int _ContentView() {
        return R.layout.activity_shipping_detail;
    }

    @Override
    public void initView() {
        initTitle("物流详情");
        // The activity needs the extras to hold an Order under "data". Every later line reads from
        // it.
        order = (Order) getIntent().getExtras().getSerializable("data");
        String shippingCode = order.getShipping_company();//物流公司编码
        try {
            // The handler is registered before the request, so results can be delivered to this
            // screen. Code 100 carries the list of trace events, and -1 carries an error message.
            KdniaoApi.getInstence().setHandler(handler);
            KdniaoApi.getInstence().getOrderTracesByJson(shippingCode, order.getShipping_number());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first item's picture is shown, so the order must have at least one item.
        Glide.with(ShippingDetailActivity.this).load(order.getGoods().get(0).getGoods_pic()).into(goodsImg);
        shippingCompany.setText("物流公司：" + order.getShipping_company());
        shippingNum.setText("快递单号：" + order.getShipping_number());
        // A null or empty phone number shows a dash instead.
        if (order.getShipping_tel() == null || order.getShipping_tel().equals(""))
            officialPhone.setText("官方电话：- ");
        else
            officialPhone.setText("官方电话：" + order.getShipping_tel());

        listItem.setLayoutManager(new LinearLayoutManager(ShippingDetailActivity.this));
        // The adapter uses the same datas list, so clearing and refilling it in the handler, then
        // notifying, refreshes the rows.
        adapter = new ShippingAdapter(datas, R.layout.shipping_item);
        listItem.setAdapter(adapter);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                datas.clear();
                // The new events replace the old ones completely; they are not added after them.
                datas.addAll((List<Traces>) msg.obj);
                adapter.notifyDataSetChanged();
            } else if (msg.what == -1) {
                LZToast.getInstance(context).showToast((String) msg.obj);
            }
        }

    };

}
