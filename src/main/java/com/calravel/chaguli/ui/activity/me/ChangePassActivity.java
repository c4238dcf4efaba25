/*
 * Password change screen: the title bar's right text validates the three fields and, if they pass,
 * hands the old and new password to the injected presenter. The presenter answers through
 * ChangeResult, which shows a success toast and closes the screen. The show_password button
 * toggles all three fields between masked and plain text, using its own selected state as the
 * flag.
 */
package com.calravel.chaguli.ui.activity.me;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.mvp.interactor.me.ChangePassInteractor;
import com.calravel.chaguli.mvp.presenter.me.ChangePassPresenter;
import com.calravel.chaguli.mvp.viewer.me.ChangePassViewer;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class ChangePassActivity extends BaseActivity implements ChangePassViewer {

    @BindView(R.id.old_pass)
    EditText oldPass;
    @BindView(R.id.new_pass)
    EditText newPass;
    @BindView(R.id.confirm_pass)
    EditText confirmPass;
    @BindView(R.id.show_password)
    ImageButton showPassword;
    /**
     * Injected by the AIPresenter annotation together with its interactor; this class never
     * assigns it.
     */
    @AIPresenter(interactor = ChangePassInteractor.class, presenter = ChangePassPresenter.class)
    ChangePassPresenter presenter;


    @Override
    public int _ContentView() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void initView() {
        initTitle("修改密码");
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when every check passes.
                if (check())
                    LoadChange();
            }
        });

    }

    private boolean check() {
        // Checks run in order and stop at the first failure, so one toast is shown; e.g. empty old
        // password plus mismatched new ones only reports the old password.
        if (TextUtils.isEmpty(oldPass.getText())) {
            LZToast.getInstance(context).showToast("请输入旧密码");
            return false;
        }
        if (TextUtils.isEmpty(newPass.getText())) {
            LZToast.getInstance(context).showToast("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(confirmPass.getText())) {
            LZToast.getInstance(context).showToast("请输入确认密码");
            return false;
        }
        // Compares confirmation to new password as exact strings; the old password is never
        // compared with the new one, so reusing it passes.
        if (!confirmPass.getText().toString().equals(newPass.getText().toString())) {
            LZToast.getInstance(context).showToast("输入密码不一致");
            return false;
        }
        return true;
    }

    @OnClick(R.id.show_password)
    public void onClick(View view) {
        // Selected means the fields are currently visible: a selected button masks them and
        // deselects, otherwise they are shown and the button is selected.
        if (view.isSelected()) {
            oldPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPassword.setSelected(false);
        } else {
            oldPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            confirmPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPassword.setSelected(true);
        }

    }

    @Override
    public void LoadChange() {
        // Text is sent untrimmed; the confirmation is not sent since check() has already required
        // it to equal the new password.
        presenter.Change(oldPass.getText().toString(), newPass.getText().toString());
    }

    @Override
    public void ChangeResult(Object result) {
        LZToast.getInstance(context).showToast("修改密码成功");
        finish();
    }

}
