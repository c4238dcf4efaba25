/*
 * Login screen that checks that a mobile number and a password were entered, then sends them
 * through LoginPresenter. On success, loginResult stores the user in the UserManager singleton,
 * the same place other screens check before opening login-only pages. It then returns RESULT_OK
 * with the original intent and finishes. The title bar's right text opens RegisterActivity, and
 * the "find_pass" button opens ForgetPassActivity.
 */
package com.calravel.chaguli.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.LoginInteractor;
import com.calravel.chaguli.mvp.presenter.LoginPresenter;
import com.calravel.chaguli.mvp.viewer.LoginViewer;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class LoginActivity extends BaseActivity implements LoginViewer {

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.show_password)
    ImageButton showPassword;

    @AIPresenter(
            interactor = LoginInteractor.class,
            presenter = LoginPresenter.class
    )
    LoginPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        initTitle("登录");
        // The title bar's right text acts as the link to registration, and its click handler is
        // set just below.
        titleBar.setRightText("注册");
        titleBar.getDivider().setVisibility(View.GONE);//隐藏分割线
        titleBar.setBackgroundColor(Color.TRANSPARENT);//设置透明
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);//状态栏透明

        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, RegisterActivity.class));
            }
        });
    }

    @OnClick({R.id.show_password, R.id.login_btn, R.id.find_pass})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password:

                // The selected state mirrors whether the password is shown, so each tap switches
                // between hidden and visible.
                if (v.isSelected()) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    showPassword.setSelected(false);
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    showPassword.setSelected(true);
                }
                break;
            case R.id.login_btn:
                if (check()) {
                    login();
                }
                break;
            case R.id.find_pass:
                startActivity(new Intent(context, ForgetPassActivity.class));
                break;
        }

    }

    private boolean check() {
        // Stops at the first empty field with a toast. Returns true only when both fields have
        // text.
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入手机号");
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入密码");
        }else{
            return true;
        }
        return false;
    }

    @Override
    public void login() {
        // The presenter reports back through loginResult on success.
        presenter.Login(mobile.getText().toString(), password.getText().toString());

    }

    @Override
    public void loginResult(User user) {
        // Once stored here, UserManager.getUser() is no longer null, so screens that check it
        // treat the user as logged in.
        UserManager.getInstance().setUser(user);//保存登录用户
        LZToast.getInstance(context).showToast("登录成功");
        Intent intent = getIntent();
        // Returns the intent this screen was started with, so a caller waiting for a result gets
        // RESULT_OK.
        setResult(RESULT_OK,intent);
        finish();
    }

}
