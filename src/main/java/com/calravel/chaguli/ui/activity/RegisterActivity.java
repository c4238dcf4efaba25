/*
 * Runs the sign-up screen: it collects mobile, password, SMS code and an optional invite code,
 * checks them, and hands them to the injected presenter, which answers through the RegisterViewer
 * callbacks. Asking for a code disables the resend button; getCode then starts a one-second Timer
 * whose ticks go through a main-thread Handler to redraw a countdown, and error() restores the
 * button if the request fails. The invite code can also be filled by scanning, with the value
 * coming back through onActivityResult. onDestroy cancels the timer and drops the handler so no
 * tick reaches a dead screen.
 */
package com.calravel.chaguli.ui.activity;

import android.content.Intent;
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
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.RegisterCondition;
import com.calravel.chaguli.model.me.Code;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.RegisterInteractor;
import com.calravel.chaguli.mvp.presenter.RegisterPresenter;
import com.calravel.chaguli.mvp.viewer.RegisterViewer;
import com.calravel.chaguli.ui.activity.home.ScanActivity;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import info.hoang8f.widget.FButton;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements RegisterViewer{


    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.reget_btn)
    FButton regetBtn;
    /**
     * Request code that pairs startActivityForResult with the check in onActivityResult.
     */
    private final int SCAN = 100;

    /**
     * Supplied through the annotation, which names both the interactor and the presenter class;
     * every network request on this screen goes through it.
     */
    @AIPresenter(interactor = RegisterInteractor.class,presenter = RegisterPresenter.class)
    RegisterPresenter presenter;

    /**
     * One instance is reused; each register() call overwrites all four fields before passing it
     * on.
     */
    private RegisterCondition condition = new RegisterCondition();

    @Override
    public int _ContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        initTitle("注册");
        titleBar.getDivider().setVisibility(View.GONE);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
    }

    @BindView(R.id.show_password)
    ImageButton showPassword;
    /**
     * Only the five listed ids reach this method, so each case matches one button.
     */
    @OnClick({R.id.show_password, R.id.protocol, R.id.reget_btn, R.id.scan, R.id.register_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.show_password:
                // The button's selected state records whether the password is shown; each tap
                // flips both the input type and that state together.
                if (view.isSelected()) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPassword.setSelected(false);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPassword.setSelected(true);
                }
                break;
            case R.id.protocol:
                // WebViewActivity reads both extras in its initView, so both must be set.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title",  "茶故里服务协议");
                intent.putExtra("url" ,  "http://app.example/wap.php?app=article&act=detail&is_app=1&id=3");
                startActivity(intent);
                break;
            case R.id.reget_btn:
                // A bad number stops here with a toast, and the button keeps its state because
                // sendCode is never reached.
                if(!LZUtils.isMobile(mobile.getText().toString())){
                    LZToast.getInstance(context).showToast("手机号不合法");
                    break;
                }
                sendCode(mobile.getText().toString());
                break;
            case R.id.scan:
                Intent scanIntent = new Intent(this, ScanActivity.class);
                // The ScanActivity result is read only for this request code, in onActivityResult.
                scanIntent.putExtra("flag",1);
                startActivityForResult(scanIntent,SCAN);
                break;
            case R.id.register_btn:
                if (check()){
                    register();
                }
                break;
        }
    }

    /**
     * Shows the first failing rule as a toast and returns true only when all four checks pass; the
     * invite code is optional and is not checked.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mobile.getText())){
            LZToast.getInstance(context).showToast("请输入手机号");
        }else if(!LZUtils.isMobile(mobile.getText().toString())){
            LZToast.getInstance(context).showToast("手机号不合法");
        }else if (TextUtils.isEmpty(password.getText())){
            LZToast.getInstance(context).showToast("请输入密码");
        }else if (TextUtils.isEmpty(code.getText())){
            LZToast.getInstance(context).showToast("请输入验证码");
        }else {

            return true;
        }
        return false;
    }

    // The countdown goes on while the user reads the SMS elsewhere, and ends with the screen.
    @Override
    protected void onDestroy() {
        // Nulling the handler matters because the TimerTask reads it into a local and skips
        // posting when it is null.
        super.onDestroy();
        if (timer != null){
            timer.cancel();
            handler = null;
        }
    }

    @Override
    public void register() {
        condition.setMobile(mobile.getText().toString());
        condition.setPassword(password.getText().toString());
        condition.setCode(code.getText().toString());
        condition.setInvite_code(inviteCode.getText().toString());
        presenter.register(condition);
    }

    @Override
    public void sendCode(String mobile) {
        presenter.sendCode(mobile);
        // The button stays disabled with empty text until getCode starts the countdown or error()
        // restores it.
        regetBtn.setEnabled(false);
        regetBtn.setText("");
    }

    @Override
    public void registerResult(User user) {
        UserManager.getInstance().setUser(user);
        LZToast.getInstance(context).showToast("注册成功");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", "4");
        startActivity(intent);
        finish();
    }

    /**
     * Decremented on the Timer's background thread and passed to the UI as the message's what
     * value.
     */
    private int countTime;
    private Timer timer;
    @Override
    public void getCode(Code code) {
        // The code goes to the phone by SMS alone; the server checks what the user types.
        countTime = 60;
        // With the delay and period both 1000 ms, the first tick comes after one second: 60
        // becomes 59, then 58, and after 60 ticks it reaches 0.
        timer = new Timer();
        // If the mobile field is empty, no ticks are scheduled and the button stays disabled with
        // empty text.
        if (!TextUtils.isEmpty(mobile.getText()))
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countTime--;
                    // Reading the field once keeps the null check and the send on the same object,
                    // even if onDestroy clears it between them.
                    Handler h = handler;
                    if (h != null) h.sendEmptyMessage(countTime);
                }
            },1000,1000);
    }

    @Override
    protected void error(String msg) {
        // Restores the default label and enables the button so the user can ask for a code again
        // after a failed request.
        super.error(msg);
        regetBtn.setText("获取验证码");
        regetBtn.setEnabled(true);
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch widgets.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A positive count shows grey seconds, e.g. what = 59 gives "59s"; the tick that
            // reaches 0 restores the red resend button and cancels the timer.
            if (msg.what > 0){
                regetBtn.setButtonColor(getResources().getColor(R.color.font_gray));
                regetBtn.setEnabled(false);
                regetBtn.setText(msg.what + "s");
            }else {
                regetBtn.setEnabled(true);
                regetBtn.setButtonColor(getResources().getColor(R.color.theme_red));
                regetBtn.setText("重新发送");
                timer.cancel();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The invite code is taken only when the scan screen reports success for this request.
        if (resultCode == RESULT_OK && requestCode == SCAN) {
            inviteCode.setText(data.getStringExtra("inviteCode"));
        }
    }
}
