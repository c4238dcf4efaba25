/*
 * Shows a feedback form filled in with the current user's name and mobile number. A tap on the OK
 * button checks that the content isn't empty, then sends the trimmed text through the injected
 * presenter. The presenter's reply arrives in SuggestResult, which shows a success toast and
 * closes the screen.
 */
package com.calravel.chaguli.ui.activity.me;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.me.SuggestInteractor;
import com.calravel.chaguli.mvp.presenter.me.SuggestPresenter;
import com.calravel.chaguli.mvp.viewer.me.SuggestViewer;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

/**
 * 意见建议
 */

public class SuggestActivity extends BaseActivity implements SuggestViewer {

    @AIPresenter(interactor = SuggestInteractor.class, presenter = SuggestPresenter.class)
    SuggestPresenter presenter;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.content)
    EditText content;

    @Override
    public int _ContentView() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        initTitle("我要反馈");
        // There must be a logged-in user, because its name and mobile are read without a null
        // check.
        User user = UserManager.getInstance().getUser();
        username.setText(user.getName());
        mobile.setText(user.getMobile());
    }

    @OnClick(R.id.ok)
    public void onClick() {
        // Only truly empty text is stopped here. Text made only of spaces passes and is sent as an
        // empty string after trim().
        if (TextUtils.isEmpty(content.getText())) {
            LZToast.getInstance(context).showToast("内容不能为空");
        } else {
            LoadSuggest();
        }


    }

    @Override
    public void LoadSuggest() {
        presenter.suggest(content.getText().toString().trim());
    }

    @Override
    public void SuggestResult(Object result) {
        LZToast.getInstance(context).showToast("提交成功");
        finish();
    }
}
