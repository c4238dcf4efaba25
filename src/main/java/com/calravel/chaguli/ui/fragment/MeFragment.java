/*
 * Renders the account page and keeps it in sync with the user held by UserManager. On each resume,
 * initData first draws the cached user, or a signed-out default state, and MeIndex then asks the
 * presenter for fresh data; MeResult stores the returned member, redraws, and sets the order dots
 * and message badge. Tapping the avatar starts a chain: a single-photo gallery pick leads to
 * uploadForTarget, then uploadResult, then updateUser, and finally updateResult stores the saved
 * user. The user field is refreshed by initData and gates checkLogin and the avatar tap. initView
 * must run before initData because it creates msgBadge.
 */
package com.calravel.chaguli.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseFragment;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.model.me.UserCondition;
import com.calravel.chaguli.model.me.UserIndex;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.interactor.me.MeInteractor;
import com.calravel.chaguli.mvp.interactor.me.UserInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.presenter.me.MePresenter;
import com.calravel.chaguli.mvp.presenter.me.UserPresenter;
import com.calravel.chaguli.mvp.rxbus.RxBus;
import com.calravel.chaguli.mvp.viewer.UploadTargetViewer;
import com.calravel.chaguli.mvp.viewer.me.MeViewer;
import com.calravel.chaguli.mvp.viewer.me.UserViewer;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.RegisterActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryActivity;
import com.calravel.chaguli.ui.activity.me.BalanceActivity;
import com.calravel.chaguli.ui.activity.me.CommissionActivity;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.activity.me.FavoriteListActivity;
import com.calravel.chaguli.ui.activity.me.IntegralActivity;
import com.calravel.chaguli.ui.activity.me.MessageActivity;
import com.calravel.chaguli.ui.activity.me.MyQrcodeActivity;
import com.calravel.chaguli.ui.activity.me.OrderListActivity;
import com.calravel.chaguli.ui.activity.me.PostingHistoryActivity;
import com.calravel.chaguli.ui.activity.me.SettingActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.BadgeView.BadgeView;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.List;

/**
 * 我的
 */

public class MeFragment extends BaseFragment implements MeViewer, UploadTargetViewer, UserViewer {
    @BindView(R.id.no_login)
    LinearLayout noLogin;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.logined)
    LinearLayout logined;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.factory)
    TextView factory;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.commission)
    TextView commission;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.dot1)
    View dot1;
    @BindView(R.id.dot2)
    View dot2;
    @BindView(R.id.dot3)
    View dot3;
    @BindView(R.id.dot4)
    View dot4;
    @AIPresenter(interactor = MeInteractor.class, presenter = MePresenter.class)
    MePresenter mePresenter;
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;
    @AIPresenter(interactor = UserInteractor.class, presenter = UserPresenter.class)
    UserPresenter userPresenter;

    /**
     * Copy of UserManager's user taken by initData; null means signed out, which makes checkLogin
     * redirect to login and makes avatar taps do nothing.
     */
    private User user;
    /**
     * Reused for every profile update; only its avatar is set here before it is sent through
     * updateUser.
     */
    private UserCondition condition = new UserCondition();
    /**
     * Created in initView, so initData and MeResult depend on initView having run first.
     */
    private BadgeView msgBadge;

    private UserIndex userIndex;
    /**
     * Request code given to the gallery and matched in the pick callback to route the result to
     * the avatar upload.
     */
    public static final int IMAGE = 100;

    /**
     * Handles gallery picks: for request code IMAGE it uploads only the first returned photo under
     * the tag "avatar"; other codes are ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            switch (reqeustCode) {
                case IMAGE:
                    uploadForTarget("avatar", new File(resultList.get(0).getPhotoPath()));
                    break;
                default:
                    break;
            }
        }

        // Pick failures are ignored, so no upload starts and no message is shown.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    @Override
    public int _ContentView() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        // Sets topView's top margin to statusBarHeight, keeping the other three margins at zero.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        topView.setLayoutParams(lp);
        msgBadge = new BadgeView(mContext);
    }

    /**
     * Redraws the panel from UserManager's current user. When signed out it resets the avatar,
     * dots, badge and amounts to defaults. When signed in it fills in the avatar, name, factory
     * entry and amounts, but leaves the dots and badge to MeResult.
     */
    private void initData() {
        user = UserManager.getInstance().getUser();
        if (user == null) {
            noLogin.setVisibility(View.VISIBLE);
            logined.setVisibility(View.GONE);
            avatar.setImageResource(R.mipmap.default_avatar);
            dot1.setVisibility(View.GONE);
            dot2.setVisibility(View.GONE);
            dot3.setVisibility(View.GONE);
            dot4.setVisibility(View.GONE);
            msgBadge.setVisibility(View.GONE);
            balance.setText("0.00");
            commission.setText("0.00");
            factory.setVisibility(View.GONE);
        } else {
            noLogin.setVisibility(View.GONE);
            logined.setVisibility(View.VISIBLE);
            factory.setVisibility(View.GONE);

            // A null or empty avatar URL falls back to the bundled default image instead of
            // loading through Glide.
            if (user.getAvatar() != null && !user.getAvatar().equals("")) {
                Glide.with(this)
                        .load(user.getAvatar())
                        .placeholder(R.mipmap.loading_bg)
                        .centerCrop()
                        .into(avatar);
            } else {
                avatar.setImageResource(R.mipmap.default_avatar);
            }

            // Shows the nickname when it is non-empty, otherwise the account name.
            if (user.getNick_name() != null && !user.getNick_name().equals("")) {
                name.setText(user.getNick_name());
            } else {
                name.setText(user.getName());
            }

            // The factory entry appears only for users whose shop value is non-empty; this
            // overrides the hide a few lines above.
            if (user.getShop() != null && !user.getShop().equals("")) {
                factory.setVisibility(View.VISIBLE);
            } else {
                factory.setVisibility(View.GONE);
            }

            balance.setText(user.getMoney());
            commission.setText(user.getCommission());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drawing cached data first shows something at once; MeIndex then requests fresh data, and
        // MeResult redraws when it arrives.
        initData();
        MeIndex();
    }

    @OnClick({R.id.avatar, R.id.login_btn, R.id.register_btn, R.id.favorite, R.id.qrcode,
            R.id.setting, R.id.balance_view, R.id.integral, R.id.commission_view, R.id.order1, R.id.order3,
            R.id.order2, R.id.order4, R.id.coupon, R.id.message, R.id.posting,R.id.factory})
    public void onClick(View view) {
        // Login and register open directly. An avatar tap needs a user but gives no redirect.
        // Every other entry goes through checkLogin, which sends signed-out users to login
        // instead.
        switch (view.getId()) {
            case R.id.avatar:
                if (user != null) {
                    GalleryFinal.openGallerySingle(IMAGE, mOnHanlderResultCallback);
                }
                break;
            case R.id.login_btn:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.register_btn:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.factory:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, FactoryActivity.class));
                }
                break;
            case R.id.favorite:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, FavoriteListActivity.class));
                }
                break;
            case R.id.qrcode:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, MyQrcodeActivity.class));
                }
                break;
            case R.id.message:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }
                break;
            case R.id.setting:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, SettingActivity.class));
                }
                break;
            case R.id.balance_view:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, BalanceActivity.class));
                }
                break;
            case R.id.integral:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, IntegralActivity.class));
                }
                break;
            case R.id.commission_view:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CommissionActivity.class));
                }
                break;
            // The four order entries open the same list with currentItem 0 to 3, e.g. order3 opens
            // it with currentItem 2.
            case R.id.order1:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, OrderListActivity.class)
                            .putExtra("currentItem", 0));
                }
                break;
            case R.id.order2:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, OrderListActivity.class)
                            .putExtra("currentItem", 1));
                }
                break;
            case R.id.order3:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, OrderListActivity.class)
                            .putExtra("currentItem", 2));
                }
                break;
            case R.id.order4:

                if (checkLogin()) {
                    startActivity(new Intent(mContext, OrderListActivity.class)
                            .putExtra("currentItem", 3));
                }
                break;
            case R.id.coupon:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CouponActivity.class));
                }
                break;
            case R.id.posting:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, PostingHistoryActivity.class));
                }
                break;
        }
    }

    /**
     * Uses the user field as of the last initData; when it is null, opens login and returns false
     * so the caller skips its own navigation.
     */
    public boolean checkLogin() {
        if (user == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible, it broadcasts the "set-color" event with value
            // 102 on RxBus.
            RxBus.get().post("set-color", 102);
        }
    }

    @Override
    public void MeIndex() {
        // The request is passed currentPage as-is; the reply arrives in MeResult.
        mePresenter.MeIndex(currentPage);
    }

    @Override
    public void MeResult(UserIndex userIndex) {
        // A result is dropped if the user has signed out since the request. Otherwise the returned
        // member replaces the stored user before initData redraws from it.
        if (UserManager.getInstance().getUser() != null) {
            this.userIndex = userIndex;
            UserManager.getInstance().setUser(userIndex.getMember());
            initData();
            // Each dot reflects one order count; for example, a not_pay of 2 shows dot1, and 0
            // hides it.
            if (userIndex.getNot_pay() != 0) {
                dot1.setVisibility(View.VISIBLE);
            } else {
                dot1.setVisibility(View.GONE);
            }
            if (userIndex.getNot_shipping() != 0) {
                dot2.setVisibility(View.VISIBLE);
            } else {
                dot2.setVisibility(View.GONE);
            }
            if (userIndex.getNot_confirm() != 0) {
                dot3.setVisibility(View.VISIBLE);
            } else {
                dot3.setVisibility(View.GONE);
            }
            if (userIndex.getNot_comment() != 0) {
                dot4.setVisibility(View.VISIBLE);
            } else {
                dot4.setVisibility(View.GONE);
            }
            // notify is a string: "0" hides the badge, and any other value is parsed as the count,
            // e.g. "5" shows 5. A non-numeric value throws NumberFormatException from
            // Integer.valueOf.
            if (!userIndex.getNotify().equals("0")) {
                msgBadge.setVisibility(View.VISIBLE);
                msgBadge.setTargetView(message);
                msgBadge.setBadgeMargin(0, 5, 10, 0);
                msgBadge.setTextSize(3);
                msgBadge.setHideOnNull(true);
                msgBadge.setmShowNumber(true);
                msgBadge.setBadgeCount(Integer.valueOf(userIndex.getNotify()));
                // The side padding is 3dp and the top padding is 2dp, both converted to pixels for
                // this device.
                int padding = LZUtils.dipToPix(mContext, 3);
                msgBadge.setPadding(padding, LZUtils.dipToPix(mContext, 2), padding, 0);
            } else {
                msgBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress widget is handed to the presenter along with the file. The progress views
        // are shown here and hidden again in uploadResult.
        uploadPresenter.uploadForTarget(tag, file, progress);
        progress.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String tag, String img) {
        // Only the "avatar" tag is handled: it shows the uploaded image, records its URL on the
        // cached user and on condition, and then saves the profile through updateUser.
        switch (tag) {
            case "avatar":
                Glide.with(this)
                        .load(img)
                        .placeholder(R.mipmap.loading_bg)
                        .centerCrop()
                        .into(avatar);
                user.setAvatar(img);
                condition.setAvatar(img);
                updateUser(condition);
                break;
        }
        // The progress views are hidden for every tag, including tags the switch does not handle.
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateUser(UserCondition condition) {
        // Sends the update to the presenter; the saved user comes back through updateResult.
        userPresenter.updateUser(condition);
    }

    @Override
    public void updateResult(User user) {
        // Stores the saved user and reloads the avatar with disk caching. The user field itself is
        // only replaced at the next initData.
        UserManager.getInstance().setUser(user);
        Glide.with(mContext)
                .load(user.getAvatar())
                .placeholder(R.mipmap.loading_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatar);
    }
}
