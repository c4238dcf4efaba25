/*
 * Binds each Order to an order_list row, showing its order number, a nested goods list and a
 * status label whose colour and extra views depend on the status code string. Each bind builds a
 * new OrderGoodsAdapter for the row's inner RecyclerView. A click on a nested goods item is
 * forwarded through AdapterItemListener with both the outer row position and the inner item
 * position. For status "1" a ship button opens GoodsShippingActivity with the order's id.
 */
package com.calravel.chaguli.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.order.Order;
import com.calravel.chaguli.ui.activity.factory.GoodsShippingActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderListAdapter extends RecycleViewBaseAdapter<Order> {


    /**
     * adapterPosition is the order row in this adapter; itemPosition is the goods entry inside
     * that row's nested list.
     */
    public interface AdapterItemListener {
        void onItemClick(int adapterPosition, int itemPosition);
    }

    /**
     * Null until setAdapterItemListener is called, and goods clicks are dropped while it is null;
     * it is read at click time, so setting it after binding still works.
     */
    private AdapterItemListener adapterItemListener;

    public ShopOrderListAdapter(List<Order> datas) {
        super(datas, R.layout.order_list);
    }

    @Override
    public void convert(RecycleViewHolder holder, Order order) {
        // Hidden on every bind, so this row never shows them whatever the layout default is.
        holder.getView(R.id.shop_view).setVisibility(View.GONE);
        holder.getView(R.id.total_income_view).setVisibility(View.GONE);
        holder.setText(R.id.order_sn_view, "订单编号：" + order.getOrder_sn());
        RecyclerView recyclerView = holder.getView(R.id.list_view);
        OrderGoodsAdapter adapter;
        // A null goods list becomes an empty one, so the nested adapter always receives a list.
        if (order.getGoods() == null) {
            adapter = new OrderGoodsAdapter(new ArrayList<>());
        } else {
            adapter = new OrderGoodsAdapter(order.getGoods());
        }
        recyclerView.setTag(adapter);
        recyclerView.setAdapter(adapter);
        // A fresh adapter and layout manager replace the previous ones each time a recycled row is
        // rebound.
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        adapter.setListener(itemPosition -> {
            if (adapterItemListener != null) {
                // Position is read when the click happens, not when the row is bound, so it
                // follows later inserts or moves; for a row already removed RecyclerView reports
                // NO_POSITION (-1).
                adapterItemListener.onItemClick(holder.getAdapterPosition(), itemPosition);
            }
        });
        // Status must be non-null, since equals is called on it; for status "1" changeStatus may
        // hide this view again when a refund is pending.
        if (order.getStatus().equals("1")) {
            holder.getView(R.id.total_price_view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.total_price_view).setVisibility(View.GONE);
        }
        changeStatus(holder, order);

    }

    public AdapterItemListener getAdapterItemListener() {
        return adapterItemListener;
    }

    public void setAdapterItemListener(AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    /**
     * Maps the status code string to a label and colour. The ship button shows for unshipped orders
     * alone; codes not listed leave the row's other views as they were.
     */
    private void changeStatus(RecycleViewHolder holder, Order order) {
        TextView btn1 = holder.getView(R.id.btn1);
        TextView btn2 = holder.getView(R.id.btn2);
        TextView status = holder.getView(R.id.status_view);
        TextView status1 = holder.getView(R.id.status_view1);
        // Hidden first so a recycled row that last showed a status "1" order does not keep its
        // ship button; only case "1" shows it again.
        btn1.setVisibility(View.GONE);
        switch (order.getStatus()) {
            case "-3"://已退货
                status.setText("已退货");
                status.setTextColor(Color.parseColor("#999999"));
                status1.setVisibility(View.GONE);
                break;
            case "-2": //已退款
                status.setText("已退款");
                status.setTextColor(Color.parseColor("#999999"));
                status1.setVisibility(View.GONE);
                break;
            case "-1": //取消
                status.setText("取消");
                status.setTextColor(Color.parseColor("#999999"));
                status1.setVisibility(View.GONE);
                break;
            case "0"://未支付
                status.setText("未支付");
                status.setTextColor(Color.parseColor("#FF788A"));
                status1.setVisibility(View.GONE);
                break;
            case "1"://未发货
                status.setText("未发货");
                status.setTextColor(Color.parseColor("#eb9b00"));
                // Short-circuit order: an ask_refund_time of "0" skips the refund check, and a
                // null refund also counts as no refund. Example: ask_refund_time not "0" with
                // refund status "0" shows the refund note and hides the total price; any other
                // refund status hides the note and shows the price.
                if (order.getAsk_refund_time().equals("0") || order.getRefund() == null) {
                    status1.setVisibility(View.GONE);
                    holder.getView(R.id.total_price_view).setVisibility(View.VISIBLE);
                } else {
                    if (order.getRefund().getStatus().equals("0")) {
                        status1.setVisibility(View.VISIBLE);
                        status1.setText("(退货退款中)");
                        status1.setTextColor(Color.parseColor("#999999"));
                        holder.getView(R.id.total_price_view).setVisibility(View.GONE);
                    } else {
                        status1.setVisibility(View.GONE);
                        holder.getView(R.id.total_price_view).setVisibility(View.VISIBLE);
                    }
                }
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("发货");
                // The lambda captures this bind's order, so the extra "orderId" always matches the
                // row as last bound; mContext comes from the base adapter.
                btn1.setOnClickListener(view -> {
                    mContext.startActivity(new Intent(mContext, GoodsShippingActivity.class).putExtra("orderId", order.getId()));
                });
                btn2.setVisibility(View.GONE);
                break;
            case "2"://已发货
                status.setText("已发货");
                status.setTextColor(Color.parseColor("#02a2e0"));
                // Same refund note rule as status "1", but the total price view is left as the
                // bind set it (hidden, since status is not "1").
                if (order.getAsk_refund_time().equals("0") || order.getRefund() == null) {
                    status1.setVisibility(View.GONE);
                } else {
                    if (order.getRefund().getStatus().equals("0")) {
                        status1.setVisibility(View.VISIBLE);
                        status1.setText("(退货退款中)");
                        status1.setTextColor(Color.parseColor("#999999"));
                    } else {
                        status1.setVisibility(View.GONE);
                    }
                }
                break;
            // Codes "3" and "4" share one label and colour.
            case "3"://完成
            case "4"://完成
                status.setText("完成");
                status.setTextColor(Color.parseColor("#8dcc01"));
                status1.setVisibility(View.GONE);
                break;

        }
    }

}
