/*
 * Runs the account screens against the test server. Empty or malformed fields are refused by the
 * screens before any request is sent. Wrong passwords, taken numbers and wrong SMS codes are
 * refused by the server. Login stores the session cookie. Registration takes its invite code from
 * a scanned QR link. A forgotten password is reset and then used to log in. The SMS resend
 * countdown keeps ticking across a pause and resume.
 */
package com.calravel.chaguli.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.ui.activity.ForgetPassActivity;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.RegisterActivity;
import com.calravel.chaguli.ui.activity.home.ScanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register (invite code scanned), reset a forgotten password; the requests' success, error 1 and condition paths; the server alone checks the SMS code, and the resend countdown outlasts a pause. */
public class LoginRegisterTest extends AccountTestBase {

    @Test
    public void logInFromMeTabAfterFieldAndPasswordChecks() {
        MainActivity main = openMe();
        tapMe(main, R.id.login_btn);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login, R.id.login_btn);
        // With no mobile typed, the toast appears at once with no request, so it is read directly
        // without waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobile, BUYER);
        tap(login, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "999999");
        tap(login, R.id.login_btn);
        // The wrong password is refused by the server; waitForToast idles until that reply's toast
        // appears, and the screen stays open with no user kept.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());

        type(login, R.id.password, PASSWORD);
        tap(login, R.id.login_btn);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // On success, the screen finishes with RESULT_OK, and the session cookie the server set is
        // saved in preferences.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(BUYER, UserManager.getInstance().getUser().getMobile());
        assertTrue(SharePreferenceManager.getInstance().getCookie().startsWith("PHPSESSID="));
        // After back resumes the main screen, the user's name arrives asynchronously, so the test
        // waits for it instead of reading it at once.
        back(main);
        TextView name = me(main).findViewById(R.id.name);
        waitUntil(() -> "茶友小张".contentEquals(name.getText()));
    }

    @Test
    public void registerWithSmsCodeAndScannedInviteCode() {
        String mobile = "13900000009";
        MainActivity main = openMe();
        tapMe(main, R.id.register_btn);
        RegisterActivity register = next(main, RegisterActivity.class);
        TextView reget = register.findViewById(R.id.reget_btn);
        // A seven-digit number fails the local format check before any request is made.
        type(register, R.id.mobile, "1390000");
        tap(register, R.id.reget_btn);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(register, R.id.mobile, BUYER);
        tap(register, R.id.reget_btn);
        // The server refuses an already registered number; the button keeps its first label and
        // stays enabled, showing that no countdown started.
        waitForToast("该手机号已注册");
        assertEquals("获取验证码", reget.getText().toString());
        assertTrue(reget.isEnabled());

        type(register, R.id.mobile, mobile);
        tap(register, R.id.reget_btn);
        // The countdown starts only after the code request succeeds, and it first shows 59s while
        // the button is disabled.
        waitUntil(() -> "59s".contentEquals(reget.getText()));
        assertFalse(reget.isEnabled());
        back(register); // the user reads the SMS elsewhere and comes back: the countdown goes on
        // Reaching 58s after pause, stop, restart and resume shows the timer kept running instead
        // of being reset or cancelled.
        waitUntil(() -> "58s".contentEquals(reget.getText()));
        type(register, R.id.password, "abc123");
        // "0" cannot match the code the server issued, so the server refuses the registration.
        type(register, R.id.code, "0");
        tap(register, R.id.register_btn);
        waitForToast("验证码不正确");

        tap(register, R.id.scan);
        // peek leaves the request queued for next() to take; the intent is kept so the scanner's
        // result can be delivered under the same request.
        Intent request = shadowOf(register).peekNextStartedActivityForResult().intent;
        ScanActivity scan = next(register, ScanActivity.class);
        assertEquals("请扫描邀请人二维码", text(scan, R.id.tips));
        // A decoded QR link is fed in directly, with no camera involved; the scanner finishes with
        // the invite code in its result intent.
        scan.onScanQRCodeSuccess("http://shop.example/wap.php?app=member&act=detail&invite_code=ZS1001");
        assertTrue(scan.isFinishing());
        ShadowActivity result = shadowOf(scan);
        // Robolectric does not pass results between activities, so the scanner's result code and
        // intent are handed to the register screen by hand.
        shadowOf(register).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertEquals("ZS1001", text(register, R.id.invite_code));

        // The code the server issued for this number, so this attempt passes the server's check.
        type(register, R.id.code, server.sms(mobile));
        tap(register, R.id.register_btn);
        waitForToast("注册成功");
        assertEquals(mobile, UserManager.getInstance().getUser().getMobile());
        // After registering, the app asks for the main screen, closes the register screen, and the
        // new screen opens on its Me tab.
        MainActivity home = next(register, MainActivity.class);
        assertTrue(register.isFinishing());
        assertTrue(((RadioButton) home.findViewById(R.id.me_radio)).isChecked());
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() {
        MainActivity main = openMe();
        tapMe(main, R.id.login_btn);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login, R.id.find_pass);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        tap(forget, R.id.submit_btn);
        // Submitting with every field empty is refused locally, starting with the mobile.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.mobile, BUYER);
        tap(forget, R.id.reget_btn);
        TextView reget = forget.findViewById(R.id.reget_btn);
        waitUntil(() -> "59s".contentEquals(reget.getText()));
        back(forget);
        waitUntil(() -> "58s".contentEquals(reget.getText()));
        type(forget, R.id.code, server.sms(BUYER));
        tap(forget, R.id.submit_btn);
        // With a mobile and a code but no new password, the local check stops before any request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.new_password, "654321");
        type(forget, R.id.code, "0");
        tap(forget, R.id.submit_btn);
        // The wrong code is refused by the server, and the screen stays open for another try.
        waitForToast("验证码不正确");
        type(forget, R.id.code, server.sms(BUYER));
        tap(forget, R.id.submit_btn);
        waitForToast("修改密码成功");
        assertTrue(forget.isFinishing());

        // The login screen opened earlier is still there; logging in with the new password shows
        // the server stored it.
        type(login, R.id.mobile, BUYER);
        type(login, R.id.password, "654321");
        tap(login, R.id.login_btn);
        waitForToast("登录成功");
    }
}
