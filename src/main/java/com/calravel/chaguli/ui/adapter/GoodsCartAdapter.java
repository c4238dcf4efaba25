/*
 * Binds cart goods rows in a RecyclerView: each row shows an image, name, spec, price, a checkbox
 * and a quantity stepper. Checkbox, quantity and delete actions are reported to a
 * GoodsCartCallBack. The owner supplies shopPosition and checkedGoods through the setters before
 * binding, and each callback receives the row's current adapter position plus shopPosition.
 * Quantity changes are also written back into the bound CartGoods as strings, and deleting goes
 * through a confirmation dialog opened by a long press.
 */
package com.calravel.chaguli.ui.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.cart.CartGoods;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.NumberView;

import java.util.List;
import java.util.Map;

public class GoodsCartAdapter extends RecycleViewBaseAdapter<CartGoods> {

    /**
     * Receiver of row actions; while it is null, checkbox and stepper changes are not reported and
     * a long press opens no dialog.
     */
    private GoodsCartCallBack callBack;
    /**
     * Passed unchanged as the shopPosition argument of every callback; it stays 0 until set.
     */
    private int shopPosition;
    /**
     * Keys are adapter positions; only the presence of a key is read here, and the Integer values
     * are ignored.
     */
    private Map<Integer, Integer> checkedGoods;

    public GoodsCartAdapter(List<CartGoods> datas) {
        super(datas, R.layout.goods_cart_item);
    }

    @Override
    public void convert(final RecycleViewHolder holder, final CartGoods cartGoods) {
        // Each bind sets full-width, wrap-content params so the row spans the list's width.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);

        Glide.with(mContext).load(cartGoods.getDefault_pic()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.goods_im));
        /**
         * 勾选
         */
        final CheckBox checkBox = holder.getView(R.id.checkbox);
        // A position counts as checked when checkedGoods holds any value for it. A null map means
        // nothing is marked checked here; a reused row is unchecked for goods not selected.
        checkBox.setChecked(null != checkedGoods && null != checkedGoods.get(holder.getAdapterPosition()));
        // Replaced on every bind so that a recycled row reports the position it currently shows,
        // read at click time.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (callBack != null) {
                    callBack.onChecked(holder.getAdapterPosition(), isChecked, shopPosition);
                }
            }
        });

        holder.setText(R.id.goods_name, cartGoods.getName())
                .setText(R.id.goods_spce, "规格：" + cartGoods.getSpec())
                .setText(R.id.price, "¥ " + cartGoods.getPrice());

        final NumberView numberView = holder.getView(R.id.goods_num);
        // Quantity is stored as a string; a value that is not a decimal integer throws
        // NumberFormatException here.
        numberView.setNumber(Integer.valueOf(cartGoods.getQuantity()));
        numberView.setListener(new NumberView.OnNumberButtonClickListener() {
            @Override
            public void onDecreaseButtonClick(View buttonLeft, int textNum, int number) {
                if (callBack != null) {
                    // The callback runs before the model update below, so it still sees the
                    // previous quantity in cartGoods.
                    callBack.decrease(holder.getAdapterPosition(), shopPosition, checkBox.isChecked(), number, textNum);
                }

                // A textNum of 0 is stored as "1"; any other value is stored as it is, e.g. 3
                // becomes "3".
                if (textNum == 0) {
                    cartGoods.setQuantity("" + (textNum + 1));
                } else {
                    cartGoods.setQuantity("" + textNum);
                }
            }

            @Override
            public void onIncreaseButtonClick(View buttonLeft, int number) {
                if (callBack != null) {
                    callBack.add(holder.getAdapterPosition(), shopPosition, checkBox.isChecked());
                }

                // The stepper's new number becomes the stored quantity string.
                cartGoods.setQuantity("" + number);
            }
        });

        // Returning true consumes the long press even when no callback is set and no dialog opens.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callBack != null) {
                    new AlertDialog.Builder(mContext).setMessage("确定删除此商品？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read when confirm is tapped, so it reflects any
                            // change in the list since the long press.
                            callBack.delBtn(holder.getAdapterPosition(), shopPosition, checkBox.isChecked());
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                return true;
            }
        });
    }

    /**
     * Implemented by the owner of the adapter; each method receives the row's adapter position,
     * the adapter's shopPosition and a checked flag, and decrease also receives the stepper's two
     * number values.
     */
    public interface GoodsCartCallBack {

        void add(int position, int shopPosition, boolean isChecked);

        void decrease(int position, int shopPosition, boolean isChecked, int number, int textNum);

        void delBtn(int position, int shopPosition, boolean isChecked);

        void onChecked(int position, boolean isChecked, int shopPosition);
    }

    public GoodsCartCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(GoodsCartCallBack callBack) {
        this.callBack = callBack;
    }

    public int getShopPosition() {
        return shopPosition;
    }

    public void setShopPosition(int shopPosition) {
        this.shopPosition = shopPosition;
    }

    public Map<Integer, Integer> getCheckedGoods() {
        return checkedGoods;
    }

    public void setCheckedGoods(Map<Integer, Integer> checkedGoods) {
        this.checkedGoods = checkedGoods;
    }
}
