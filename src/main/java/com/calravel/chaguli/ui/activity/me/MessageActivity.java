/*
 * Shows the user's messages as a paged RecyclerView on top of BaseListActivity, which supplies
 * datas, adapter, currentPage, emptyLayout and the refresh and load hooks. Every fetch goes
 * through the injected presenter, and results come back through GetMessage, which replaces the
 * rows for page 0 and appends them for later pages. A tap marks a row read on the server and
 * locally at once. A long press asks for confirmation, then deletes the row remotely and removes
 * it from datas. A message's read state is the string "0" or "1", and it picks the text color and
 * the dot image.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Message;
import com.calravel.chaguli.mvp.interactor.me.MessageInteractor;
import com.calravel.chaguli.mvp.presenter.me.MessagePresenter;
import com.calravel.chaguli.mvp.viewer.me.MessageViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class MessageActivity extends BaseListActivity<Message> implements MessageViewer {

    /**
     * The injection library builds this presenter together with a MessageInteractor; it must be in
     * place before any of the list, read or delete calls below run.
     */
    @AIPresenter(interactor = MessageInteractor.class, presenter = MessagePresenter.class)
    MessagePresenter presenter;

    @Override
    public void initView() {
        super.initView();
        initTitle("我的消息");
        emptyLayout.setEmptyLayout(R.layout.layout_no_message);

        adapter = new RecycleViewBaseAdapter<Message>(datas, R.layout.message_list_item) {
            @Override
            public void convert(final RecycleViewHolder holder, Message item) {
                // Gives every bound row full-width, wrap-height params, overriding whatever the
                // inflated item layout carried.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(lp);

                holder.setText(R.id.content,item.getContent())
                        .setText(R.id.time,item.getAdd_time());

                TextView content = holder.getView(R.id.content);
                TextView time = holder.getView(R.id.time);
                ImageView dot = holder.getView(R.id.dot);

                // The state is read from mdatas at the holder's adapter position, not from item. A
                // value other than "0" or "1" matches no case, so the row keeps the colors and dot
                // left over from the view it was recycled from.
                switch (mdatas.get(holder.getAdapterPosition()).getReaded()){
                    case "0":
                        content.setTextColor(mContext.getResources().getColor(R.color.font_black));
                        time.setTextColor(mContext.getResources().getColor(R.color.font_black));
                        dot.setImageResource(R.drawable.red_circle);
                        break;
                    case "1":
                        content.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                        time.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                        dot.setImageResource(R.drawable.gray_circle);
                        break;
                }
            }
        };
        // The row is set to "1" locally without waiting for ReadResult, and only that row is
        // rebound, so it turns gray with a gray dot straight away.
        adapter.setListener(position -> {
            MessageRead(datas.get(position).getId());
            datas.get(position).setReaded("1");
            adapter.notifyItemChanged(position);
        });
        adapter.setLongClickListener(position -> {
            new AlertDialog.Builder(context)
                    .setMessage("确定删除？")
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton("确定", (dialog, which) -> {
                        // The delete request, the local removal and notifyItemRemoved all happen
                        // together, so the row disappears before DeleteResult arrives; position is
                        // the one captured when the long press fired.
                        MessageDelete(datas.get(position).getId());
                        datas.remove(position);
                        adapter.notifyItemRemoved(position);
                        dialog.dismiss();
                    })
                    .create().show();
        });

        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen comes back into view.
        currentPage = 0;
        MessageList();
    }

    @Override
    public void onLoad() {
        // currentPage is sent as it stands once super.onLoad has run.
        super.onLoad();
        MessageList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        MessageList();
    }

    @Override
    public void MessageList() {
        // Every list fetch comes through here and passes whatever currentPage holds at that
        // moment.
        presenter.MessageList(currentPage);
    }

    @Override
    public void MessageRead(String id) {
        presenter.MessageRead(id);
    }

    @Override
    public void MessageDelete(String id) {
        presenter.MessageDelete(id);
    }

    @Override
    public void GetMessage(List<Message> message) {

        if (message != null) {
            // A page-0 result replaces the old rows, so a refresh or a resume does not duplicate
            // them; results for any other page are appended.
            if (currentPage == 0) {
                datas.clear();
            }
            datas.addAll(message);
            adapter.notifyDataSetChanged();
        }else{
            // A null list only shows the empty state; rows already in datas are left in place.
            isEmpty();
        }


    }

    @Override
    public void ReadResult(Object result) {
    }

    @Override
    public void DeleteResult(Object result) {
        LZToast.getInstance(context).showToast("删除成功");
    }
}
