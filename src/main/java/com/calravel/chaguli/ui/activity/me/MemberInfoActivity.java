/*
 * Edits the signed-in user's profile: avatar, nickname, sex and birth date, with the mobile number
 * shown read-only. Each edit writes into the shared condition object and calls updateUser, which
 * goes to UserPresenter. updateResult stores the returned user in UserManager and redraws the
 * screen through initData. An avatar change first picks a photo through GalleryFinal, then uploads
 * it through UploadPresenter with a progress bar, and uploadResult feeds the new URL into the same
 * update path. Birth dates are applied by the @Accept method getDate, which receives a
 * DateSetEvent.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.accept.Accept;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.model.me.UserCondition;
import com.calravel.chaguli.mvp.events.DateSetEvent;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.interactor.me.UserInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.presenter.me.UserPresenter;
import com.calravel.chaguli.mvp.viewer.UploadTargetViewer;
import com.calravel.chaguli.mvp.viewer.me.UserViewer;
import com.calravel.chaguli.widget.DatePickerFragment;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.List;

public class MemberInfoActivity extends BaseActivity implements UserViewer, UploadTargetViewer {
    @BindView(R.id.circle_image)
    CircleImageView circleImage;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birth)
    TextView birth;
    @AIPresenter(interactor = UserInteractor.class, presenter = UserPresenter.class)
    UserPresenter userPresenter;
    /**
     * One instance lives for the whole screen, so fields set by earlier edits stay set on it when
     * later updates pass it on.
     */
    private UserCondition condition = new UserCondition();
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;
    /**
     * Parsed from the user's birth strings in initData; a part that is null becomes 0.
     */
    private int year, month, day;
    private User user;

    /**
     * Held in a field so the radio listener, created before show(), can dismiss the dialog.
     */
    private AlertView alertView;

    @Override
    public int _ContentView() {
        return R.layout.activity_member_info;
    }

    @Override
    public void initView() {
        initTitle("个人资料");
    }

    @OnClick({R.id.circle_image,R.id.nick_name, R.id.sex, R.id.birth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_image:
                // Request code IMAGE lets the shared callback route the picked photo to the avatar
                // upload.
                GalleryFinal.openGallerySingle(IMAGE, mOnHanlderResultCallback);
                break;
            case R.id.nick_name:
                View dialogView = getLayoutInflater().inflate(R.layout.edit_dialog, (ViewGroup) findViewById(R.id.dialog));
                EditText editText = (EditText) dialogView.findViewById(R.id.name);
                new AlertDialog.Builder(this).setMessage("修改昵称").setView(dialogView)
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The typed text, even an empty string, becomes the nickname when the
                            // positive button is pressed.
                            condition.setNick_name(editText.getText().toString());
                            dialog.dismiss();
                            updateUser(condition);
                        }).create().show();
                break;
            case R.id.sex:
                View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sex_edit_layout, null, false);
                alertView = new AlertView(null, null, null, null, null, this, AlertView.Style.Alert, null).
                        addExtView(v).setCancelable(true);
                RadioButton male = (RadioButton) v.findViewById(R.id.male);
                RadioButton female = (RadioButton) v.findViewById(R.id.female);
                // Pre-selects from the stored sex. Null or empty checks neither button, an exact
                // match with the string below checks male, and any other value checks female. This
                // runs before the group listener is attached, so it does not trigger an update.
                if (user.getSex() == null || user.getSex().equals("")) {
                    male.setChecked(false);
                    female.setChecked(false);
                } else {
                    if (user.getSex().equals("男")) {
                        male.setChecked(true);
                        female.setChecked(false);
                    } else {
                        male.setChecked(false);
                        female.setChecked(true);
                    }
                }
                ((RadioGroup) v.findViewById(R.id.sex_edit)).setOnCheckedChangeListener((group, checkedId) -> {
                    // Checking a button copies its label into the sex field and into user, closes
                    // the dialog and sends the update at once, so there is no separate confirm
                    // step.
                    switch (checkedId) {
                        case R.id.male:
                            sex.setText(((RadioButton) group.findViewById(R.id.male)).getText().toString());
                            break;
                        case R.id.female:
                            sex.setText(((RadioButton) group.findViewById(R.id.female)).getText().toString());
                            break;
                    }
                    user.setSex(sex.getText().toString());
                    alertView.dismiss();
                    condition.setSex(user.getSex());
                    updateUser(condition);
                });
                alertView.show();
                break;

            case R.id.birth:
                // The date picked here is applied by getDate, which receives a DateSetEvent.
                DatePickerFragment datePicker = new DatePickerFragment();
                datePicker.show(getFragmentManager(), "datePicker");
                break;
        }
    }

    public static final int IMAGE = 100;

    @Override
    protected void onResume() {
        super.onResume();
        // The user is re-read from UserManager on each resume and the screen is redrawn from it.
        user = UserManager.getInstance().getUser();
        initData();
    }

    private void initData() {
        mobile.setText(user.getMobile());
        // A missing year, month or day becomes 0; for example, a null birth_month gives month 0.
        year = Integer.valueOf(user.getBirth_year() == null ? "0" : user.getBirth_year());
        month = Integer.valueOf(user.getBirth_month() == null ? "0" : user.getBirth_month());
        day = Integer.valueOf(user.getBirth_day() == null ? "0" : user.getBirth_day());
        if (user != null) {
            Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.loading_bg).centerCrop().into(circleImage);
            // The nickname falls back to the account name when it is null or empty.
            if (user.getNick_name() == null || user.getNick_name().equals("")){
                nickName.setText(user.getName());
            }else {
                nickName.setText(user.getNick_name());
            }
            sex.setText(user.getSex());
            // A year of null or "0" leaves the birth field empty. Otherwise it shows
            // year-month-day without zero padding, e.g. 1990-3-7.
            if (user.getBirth_year() == null || user.getBirth_year().equals("0")) {
                birth.setText(null);
            } else {
                birth.setText(year + "-" + month + "-" + day);
            }
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            switch (reqeustCode) {
                case IMAGE:
                    // Only the first picked photo is used, and it is uploaded under the "avatar"
                    // tag that uploadResult switches on.
                    uploadForTarget("avatar", new File(resultList.get(0).getPhotoPath()));
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Stores the picked year, month and day as strings on both the local user and condition, then
     * sends the update.
     */
    @Accept
    public void getDate(Object tag, DateSetEvent event) {
        user.setBirth_year("" + event.getYear());
        user.setBirth_month("" + event.getMonth());
        user.setBirth_day("" + event.getDay());
        condition.setBirth_year(user.getBirth_year());
        condition.setBirth_month(user.getBirth_month());
        condition.setBirth_day(user.getBirth_day());
        updateUser(condition);
    }

    @Override
    public void uploadForTarget(String tag, File file) {
        // The progress widget is handed to the presenter together with the file, and the overlay
        // is shown once the request has been started.
        uploadPresenter.uploadForTarget(tag, file, progress);
        progressLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String tag, String url) {
        // Only the "avatar" tag triggers a profile update. For every tag the progress overlay is
        // hidden and the screen redrawn.
        switch (tag) {
            case "avatar":
                Glide.with(this).load(url).placeholder(R.mipmap.loading_bg).centerCrop().into(circleImage);
                user.setAvatar(url);
                condition.setAvatar(url);
                updateUser(condition);
                break;
        }
        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        // Redraws from the local user, which already holds the new avatar URL.
        initData();
    }

    @Override
    public void updateUser(UserCondition condition) {
        userPresenter.updateUser(condition);
    }

    @Override
    public void updateResult(User user) {
        // The user returned by the server replaces the cached one, and this screen reads it back
        // from UserManager, so both show the same data.
        UserManager.getInstance().setUser(user);
        LZToast.getInstance(this).showToast("修改成功");
        this.user = UserManager.getInstance().getUser();
        initData();
    }
}
