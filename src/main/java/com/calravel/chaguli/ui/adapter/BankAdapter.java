/*
 * Binds saved bank cards as single-line labels and lets a listener delete a card after the user
 * long-presses it and confirms. The hosting screen registers an OnDelListener through
 * setDelListener. When a confirmed delete happens, the listener receives the row's current adapter
 * position and is responsible for removing the item.
 */
package com.calravel.chaguli.ui.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Bank;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;

import java.util.List;

public class BankAdapter extends RecycleViewBaseAdapter<Bank> {
    private OnDelListener delListener;

    public BankAdapter(List<Bank> datas) {
        super(datas, R.layout.layout_bank_list);
    }

    @Override
    public void convert(final RecycleViewHolder holder, final Bank item) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // Only the last four characters of the card number are shown. For example,
        // "6222021234567890" becomes "7890", while a number shorter than four characters, such as
        // "123", is shown whole.
        String Num = item.getCard_number();
        String lastNum;
        if(Num.length() < 4){
            lastNum = Num;
        }else {
            lastNum = Num.substring(Num.length() - 4,Num.length());
        }
        holder.setText(R.id.acount_tv,item.getBank_name() + " " + "尾号" + lastNum + " "+ item.getName());
        // The confirmation dialog appears only when a listener is set, but the method returns true
        // in every case, so the long press is always consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(delListener != null){
                    new AlertDialog.Builder(mContext)
                            .setMessage("确定删除？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is read when the user confirms rather than when
                                    // the row was bound, so it reflects where the row sits at that
                                    // moment even if items were inserted or removed in between.
                                    delListener.del(holder.getAdapterPosition());
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                return true;
            }
        });

    }

    /**
     * The implementer gets the adapter position of the card the user confirmed for deletion and
     * handles the removal itself.
     */
    public static interface OnDelListener{
        public void del(int position);
    }

    public OnDelListener getDelListener() {
        return delListener;
    }

    public void setDelListener(OnDelListener delListener) {
        this.delListener = delListener;
    }
}
