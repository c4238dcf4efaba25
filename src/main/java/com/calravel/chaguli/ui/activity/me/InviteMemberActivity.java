/*
 * Lists the users the current member has invited, page by page. Resume, pull-to-refresh and
 * load-more all call getUserList, which passes currentPage to the presenter's InviteUser. The
 * reply arrives in InviteResult, which fills the datas list shared with the adapter. Each row
 * shows the invited user's name, registration time and avatar.
 */
package com.calravel.chaguli.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Invite;
import com.calravel.chaguli.mvp.interactor.me.InviteUserInteractor;
import com.calravel.chaguli.mvp.presenter.me.InviteUserPresenter;
import com.calravel.chaguli.mvp.viewer.me.InviteUserViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

public class InviteMemberActivity extends BaseListActivity<Invite> implements InviteUserViewer {
    @AIPresenter(interactor = InviteUserInteractor.class, presenter = InviteUserPresenter.class)
    InviteUserPresenter presenter;

    @Override
    public void initView() {
        super.initView();
        initTitle("我邀请的用户");
        adapter = new RecycleViewBaseAdapter<Invite>(datas, R.layout.invite_user_item) {
            @Override
            public void convert(RecycleViewHolder holder, Invite invite) {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
                holder.setText(R.id.username, invite.getName())
                        .setText(R.id.time, invite.getReg_time());
                // Glide loads the avatar only when the URL is non-null and non-empty, showing
                // loading_bg while it loads. Otherwise default_avatar is set directly, which also
                // replaces any image a reused holder still showed.
                if (invite.getAvatar() != null && !invite.getAvatar().equals(""))
                    Glide.with(context)
                            .load(invite.getAvatar())
                            .placeholder(R.mipmap.loading_bg)
                            .centerCrop()
                            .into((ImageView) holder.getView(R.id.user_avatar));
                else ((ImageView) holder.getView(R.id.user_avatar)).setImageResource(R.mipmap.default_avatar);
            }
        };
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 0 makes a return to this screen reload from the start, so InviteResult
        // clears the old rows.
        currentPage = 0;
        getUserList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getUserList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getUserList();
    }

    @Override
    public void getUserList() {
        presenter.InviteUser(currentPage);
    }

    @Override
    public void InviteResult(List<Invite> invites) {
        // Non-null results replace the rows on page 0 and are appended on later pages. A null
        // result shows the empty state on page 0, or the more view on later pages.
        if (invites != null) {
            if (currentPage == 0)
                datas.clear();
            datas.addAll(invites);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 0)
                isEmpty();
            else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }
}
