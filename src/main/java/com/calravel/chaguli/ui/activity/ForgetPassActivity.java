/*
 * Password-reset screen driven by ForgetPassPresenter. The user asks for an SMS code with the
 * resend button: sendCode disables the button and calls the presenter, and the presenter's getCode
 * callback starts a 60-second countdown. A Timer thread posts each remaining second to a
 * main-thread Handler, which shows the count on the button and re-enables it at zero. Submitting
 * validates the fields, copies them into the shared RegisterCondition and sends it; on success
 * ForgetResult shows a toast and finishes. An error restores the button so the user can request
 * again.
 */
package com.calravel.chaguli.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.RegisterCondition;
import com.calravel.chaguli.model.me.Code;
import com.calravel.chaguli.mvp.interactor.ForgetPassInteractor;
import com.calravel.chaguli.mvp.presenter.ForgetPassPresenter;
import com.calravel.chaguli.mvp.viewer.ForgetPassViewer;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import info.hoang8f.widget.FButton;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPassActivity extends BaseActivity implements ForgetPassViewer {
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.reget_btn)
    FButton regetBtn;
    @BindView(R.id.show_password)
    ImageButton showPassword;
    @BindView(R.id.new_password)
    EditText newPassword;

    @AIPresenter(
            interactor = ForgetPassInteractor.class,
            presenter = ForgetPassPresenter.class
    )
    ForgetPassPresenter presenter;

    private int countTime;//验证码倒计时
    private Timer timer;//验证码倒计时定时器
    /**
     * A single instance reused for every submit. ForgetPass overwrites all three fields each time.
     */
    private RegisterCondition condition = new RegisterCondition();//提交的数据

    @Override
    public int _ContentView() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView() {
        initTitle("找回密码");
        titleBar.getDivider().setVisibility(View.GONE);//隐藏分割线
        titleBar.setBackgroundColor(Color.TRANSPARENT);//设置透明
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);//状态栏透明
    }

    @OnClick({R.id.submit_btn, R.id.show_password, R.id.reget_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (check()) {
                    // Passes the shared condition field, which ForgetPass fills from the inputs
                    // before sending.
                    ForgetPass(condition);
                }
                break;
            case R.id.show_password://切换密码可见和不可见
                // The button's selected state tracks visibility: selected means the password is
                // currently shown.
                if (v.isSelected()) {
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    showPassword.setSelected(false);
                } else {
                    newPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    showPassword.setSelected(true);
                }
                break;
            case R.id.reget_btn: //获取验证码
                // The number is checked before the request, so an invalid number never disables
                // the button.
                if (LZUtils.isMobile(mobile.getText().toString())) {
                    sendCode(mobile.getText().toString());
                } else {
                    LZToast.getInstance(context).showToast("手机号不合法");
                }
                break;
        }

    }

    private boolean check() {
        // Checks run in order and stop at the first failure, so only one toast appears. Returns
        // true only when all four pass.
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入手机号码");
        } else if (!LZUtils.isMobile(mobile.getText().toString())) {
            LZToast.getInstance(context).showToast("手机号不合法");
        } else if (TextUtils.isEmpty(code.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入验证码");
        } else if (TextUtils.isEmpty(newPassword.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入密码");
        } else {
            return true;
        }
        return false;

    }

    /**
     * 销毁定时器: the countdown goes on while the user reads the SMS elsewhere, and ends with the screen
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            // The handler is nulled so a Timer tick already running posts nothing after the
            // activity is gone.
            handler = null;
        }
    }

    @Override
    public void ForgetPass(final RegisterCondition condition) {
        condition.setMobile(mobile.getText().toString());
        condition.setPassword(newPassword.getText().toString());
        condition.setCode(code.getText().toString());
        presenter.forgetPass(condition);//提交忘记密码数据
    }

    @Override
    public void sendCode(String mobile) {
        presenter.code(mobile);
        regetBtn.setEnabled(false);
        // Blanks the button while the request is in flight, until getCode starts the countdown or
        // error restores it.
        regetBtn.setText("");

    }

    @Override
    public void ForgetResult(Object msg) {
        LZToast.getInstance(context).showToast("修改密码成功");
        finish();
    }

    @Override
    public void getCode(Code code) {
        // The code goes to the phone by SMS alone; the server checks what the user types.
        countTime = 60;
        timer = new Timer();
        // The countdown starts only if the mobile field is not empty. Otherwise the timer is
        // created but never scheduled.
        if (!TextUtils.isEmpty(mobile.getText())) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countTime--;
                    // Reads the handler once into a local, so it cannot become null between the
                    // check and the send when onDestroy runs.
                    Handler h = handler;
                    if (h != null) h.sendEmptyMessage(countTime);
                }
            }, 1000, 1000);
        }
    }

    /**
     * Created on the UI thread, so messages from the Timer thread are handled on the main thread
     * where the button can be changed. msg.what holds the seconds left.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The first tick after 1 s sends 59 and shows "59s". The tick at 60 s sends 0, which
            // re-enables the button, restores the theme colour and stops the timer.
            if(msg.what>0){
                regetBtn.setButtonColor(getResources().getColor(R.color.font_gray));
                regetBtn.setEnabled(false);
                regetBtn.setText(msg.what+"s");
            }else{
                regetBtn.setEnabled(true);
                regetBtn.setButtonColor(getResources().getColor(R.color.theme_red));
                regetBtn.setText("重新发送");
                timer.cancel();
            }
        }
    };

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Restores the button's original label and enables it, so a failed request can be retried
        // at once.
        regetBtn.setText("获取验证码");
        regetBtn.setEnabled(true);
    }
}
