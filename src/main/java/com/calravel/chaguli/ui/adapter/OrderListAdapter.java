/*
 * Binds orders into order_list rows showing the order number, the total price, and the shop name
 * and avatar. Each row also fills a nested RecyclerView with the order's goods and sets the status
 * label and up to two buttons from the order's status code. Goods and button clicks go to one
 * optional AdapterItemListener, with the row's adapter position read at click time.
 */
package com.calravel.chaguli.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.utils.LZUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecycleViewBaseAdapter<Order> {
    /**
     * This is optional. Every callback checks it for null when clicked, so clicks while it is
     * unset do nothing.
     */
    private AdapterItemListener adapterItemListener;

    public OrderListAdapter(List<Order> datas) {
        super(datas, R.layout.order_list);
    }

    @Override
    public void convert(RecycleViewHolder holder, final Order order) {
        // total_price arrives as a string and is parsed with Double.parseDouble before formatting,
        // so it must hold a number. For example, "12.5" reaches priceFormat as 12.5.
        holder.setText(R.id.order_sn_view, "订单编号：" + order.getOrder_sn())
                .setText(R.id.total_income, "¥ " + LZUtils.priceFormat(Double.parseDouble(order.getTotal_price())))
                .setText(R.id.shop_name,order.getShop_name());
        Glide.with(mContext)
                .load(order.getShop_avatar())
                .placeholder(R.mipmap.loading_bg)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.shop_img));
        RecyclerView recyclerView = holder.getView(R.id.list_view);
        OrderGoodsAdapter orderGoodsAdapter;
        // A null goods list becomes an empty one, so the nested adapter always receives a list.
        if (order.getGoods() == null) {
            orderGoodsAdapter = new OrderGoodsAdapter(new ArrayList<>());
        } else {
            orderGoodsAdapter = new OrderGoodsAdapter(order.getGoods());
        }
        // A new goods adapter is built on every bind and stored as the view's tag, so it can be
        // read back with getTag.
        recyclerView.setTag(orderGoodsAdapter);
        recyclerView.setAdapter(orderGoodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        // The inner callback supplies the position of the tapped goods. The order's position is
        // read from the holder only at click time, so after inserts or removals it matches the
        // row's current place.
        orderGoodsAdapter.setListener(position -> {
            if (adapterItemListener != null) {
                adapterItemListener.onItemClick(holder.getAdapterPosition(), position);
            }
        });
        //状态改变
        changeStatus(holder, order);
    }

    /**
     * In every call made here, index is the order's adapter position at click time. onItemClick
     * also gets the tapped goods position within that order.
     */
    public interface AdapterItemListener {
        void onItemClick(int index, int position);

        void onPay(int index);

        /**
         * onCancel and onShouhuo also receive an action key ("cancel" or "confirm") and the
         * confirmation text, both fixed in changeStatus.
         */
        void onCancel(int index,String status,String content);

        void onAgain(int index);

        void onShouhuo(int index,String status,String content);

        void onRefund(int index);
    }

    public AdapterItemListener getAdapterItemListener() {
        return adapterItemListener;
    }

    public void setAdapterItemListener(AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    /**
     * Maps the status string to a label, a color and the buttons. "0" (unpaid) shows pay and
     * cancel, "1" (unshipped) shows refund, "2" (shipped) shows confirm receipt, and "3" or "4"
     * (complete) shows buy again. "-1", "-2" and "-3" (cancelled, refunded, returned) hide both
     * buttons. Each of these cases sets status_view1, btn1 and btn2 explicitly, because a recycled
     * holder keeps whatever the previous order left.
     */
    private void changeStatus(RecycleViewHolder holder, final Order order) {
        TextView btn1 = holder.getView(R.id.btn1);
        TextView btn2 = holder.getView(R.id.btn2);
        TextView status_view = holder.getView(R.id.status_view);
        TextView status_view1 = holder.getView(R.id.status_view1);
        switch (order.getStatus()) {
            case "1":
                status_view.setText("未发货");
                status_view.setTextColor(Color.parseColor("#eb9b00"));
                // The "return/refund in progress" note needs all three conditions: ask_refund_time
                // not "0", a refund object, and refund status "0". Only then is btn1 hidden. An
                // ask time of "0" shows the refund button even if a refund object exists.
                if(!order.getAsk_refund_time().equals("0") && order.getRefund() != null){
                    if(order.getRefund().getStatus().equals("0")){
                        status_view1.setVisibility(View.VISIBLE);
                        status_view1.setText("(退货退款中)");
                        status_view1.setTextColor(Color.parseColor("#999999"));
                        btn1.setVisibility(View.GONE);
                    }else {
                        status_view1.setVisibility(View.GONE);
                        btn1.setVisibility(View.VISIBLE);
                    }
                }else {
                    status_view1.setVisibility(View.GONE);
                    btn1.setVisibility(View.VISIBLE);
                }
                btn1.setText("我要退款");
                // The click listener is replaced on every bind, so a recycled btn1 does not keep
                // the previous order's action.
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onRefund(holder.getAdapterPosition());
                    }
                });
                btn2.setVisibility(View.GONE);
                break;
            case "0":
                status_view.setText("未支付");
                status_view.setTextColor(Color.parseColor("#FF788A"));
                status_view1.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("马上付款");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onPay(holder.getAdapterPosition());
                    }
                });
                btn2.setText("取消订单");
                btn2.setVisibility(View.VISIBLE);
                btn2.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onCancel(holder.getAdapterPosition(),"cancel","确定要取消订单吗？");
                    }
                });
                break;
            case "2":
                status_view.setText("已发货");
                status_view.setTextColor(Color.parseColor("#02a2e0"));
                // This is the same refund check as for status "1", but here it only toggles the
                // note; the confirm-receipt button stays visible either way.
                if(!order.getAsk_refund_time().equals("0") && order.getRefund() != null){
                    if(order.getRefund().getStatus().equals("0")){
                        status_view1.setVisibility(View.VISIBLE);
                        status_view1.setText("(退货退款中)");
                        status_view1.setTextColor(Color.parseColor("#999999"));
                    }else {
                        status_view1.setVisibility(View.GONE);
                    }
                }else {
                    status_view1.setVisibility(View.GONE);
                }
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("确认收货");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onShouhuo(holder.getAdapterPosition(),"confirm","请收到货后，再确认收货！\n否则您可能钱货两空");
                    }
                });
                btn2.setVisibility(View.GONE);
                break;
            // "3" and "4" share one branch and render identically.
            case "3":
            case "4":
                status_view.setText("完成");
                status_view.setTextColor(Color.parseColor("#8dcc01"));
                status_view1.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("再次购买");
                btn1.setOnClickListener(v -> {
                    if (adapterItemListener != null) {
                        adapterItemListener.onAgain(holder.getAdapterPosition());
                    }
                });
                btn2.setVisibility(View.GONE);
                break;
            // These last three branches differ only in label text; all hide the note and both
            // buttons.
            case "-1":
                status_view.setText("取消");
                status_view.setTextColor(Color.parseColor("#999999"));
                status_view1.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                break;
            case "-2":
                status_view.setText("已退款");
                status_view.setTextColor(Color.parseColor("#999999"));
                status_view1.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                break;
            case "-3":
                status_view.setText("已退货");
                status_view.setTextColor(Color.parseColor("#999999"));
                status_view1.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                break;
        }
    }

}
