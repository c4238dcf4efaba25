/*
 * Covers the settings screen, opened from the Me tab after a real login as the buyer. Password
 * change is checked locally, then by the server. Logout clears the stored cookie, the kept user
 * and WebView cookies, leaving the Me tab logged out. Cache size and clearing, the article pages
 * and the hotline dial intent are checked. The update check goes from "latest" to an offered
 * download, granted twice and then refused. settings() sets main so a test can come back to the
 * main screen afterwards.
 */
package com.calravel.chaguli.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.chaguli.ui.activity.me.ChangePassActivity;
import com.calravel.chaguli.ui.activity.me.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password, log out (then -100), settings pages, cache and hotline, update check and download. */
public class SettingsTest extends AccountTestBase {
    /**
     * Set by settings(); the logout test resumes it with back to see the logged-out Me tab.
     */
    private MainActivity main;

    /**
     * login goes through the login screen first, so the Me tab opens logged in and its settings
     * entry leads to SettingActivity instead of login.
     */
    private SettingActivity settings() {
        login(BUYER);
        main = openMe();
        tapMe(main, R.id.setting);
        return next(main, SettingActivity.class);
    }

    /**
     * Unlike login, this neither waits nor asserts; the caller waits for the expected toast, so
     * the helper serves both failing and succeeding attempts.
     */
    private static void loginWith(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, password);
        tap(login, R.id.login_btn);
    }

    @Test
    public void changePasswordChecksFieldsAndOldPassword() {
        SettingActivity settings = settings();
        tap(settings, R.id.change_pass);
        ChangePassActivity change = next(settings, ChangePassActivity.class);
        // The save action is a title bar text with no id, so it is found by its text.
        tapText(decor(change), "保存");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.old_pass, "111111");
        tap(change, R.id.show_password); // shown, the passwords are still text for the keyboard
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((TextView) change.findViewById(R.id.old_pass)).getInputType());
        tapText(decor(change), "保存");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.new_pass, "654321");
        tapText(decor(change), "保存");
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirm_pass, "654320");
        tapText(decor(change), "保存");
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirm_pass, "654321");
        tapText(decor(change), "保存");
        // With every local check passed, the server refuses the old password and the screen stays
        // open.
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        type(change, R.id.old_pass, PASSWORD);
        tapText(decor(change), "保存");
        waitForToast("修改密码成功");
        assertTrue(change.isFinishing());

        // The server now holds the new password: the old one is refused and the new one logs in.
        loginWith(BUYER, PASSWORD);
        waitForToast("密码错误");
        loginWith(BUYER, "654321");
        waitForToast("登录成功");
    }

    @Test
    public void logOutClearsSessionSoTheMeTabGetsNotLoggedIn() {
        // A WebView cookie is planted before logout so the test can check that logout removes it
        // as well.
        CookieManager.getInstance().setCookie("http://shop.example", "k=v");
        SettingActivity settings = settings();
        tap(settings, R.id.log_out);
        assertTrue(settings.isFinishing());
        // The stored cookie is left as an empty string, not null.
        assertEquals("", SharePreferenceManager.getInstance().getCookie());
        assertNull(UserManager.getInstance().getUser());
        assertNull(CookieManager.getInstance().getCookie("http://shop.example"));

        // Once resumed, the Me tab finds no logged-in user: it toasts asking for login and shows
        // its not-logged-in view.
        back(main);
        waitForToast("请先登录");
        assertEquals(View.VISIBLE, me(main).findViewById(R.id.no_login).getVisibility());
        // Without a user, the settings entry opens the login screen instead.
        tapMe(main, R.id.setting);
        next(main, LoginActivity.class);
    }

    @Test
    public void settingsShowAndClearCacheOpenPagesAndDialHotline() throws Exception {
        // A 2048-byte file is placed in Glide's photo cache before the screen opens, so the size
        // the screen shows includes it.
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        Files.write(new File(cache, "photo").toPath(), new byte[2048]);
        SettingActivity settings = settings();
        // The expected label is formatted the same way for 2048 bytes, so the check does not
        // depend on the locale's unit style.
        String size = Formatter.formatFileSize(settings, 2048);
        waitUntil(() -> size.equals(text(settings, R.id.cache_size)));
        tap(settings, R.id.clear);
        // After clearing, the label reads a literal "0 MB" and the cache directory holds no files.
        assertEquals("0 MB", text(settings, R.id.cache_size));
        assertEquals(0, cache.listFiles().length);

        // Parallel arrays: each entry's view id, its expected page title and the article id
        // expected at the end of the loaded URL.
        int[] ids = {R.id.help, R.id.about, R.id.business};
        String[] titles = {"帮助中心", "关于我们", "招商加盟"}, pages = {"2", "1", "6"};
        for (int i = 0; i < ids.length; i++) {
            tap(settings, ids[i]);
            // next takes each tap's intent off the queue, so every page request is checked in
            // turn.
            WebViewActivity web = next(settings, WebViewActivity.class);
            assertEquals(titles[i], web.getIntent().getStringExtra("title"));
            assertEquals("http://shop.example/wap.php?app=article&act=detail&is_app=1&id=" + pages[i],
                    shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // The hotline uses ACTION_DIAL, which only fills in the dialer and needs no call
        // permission.
        tap(settings, R.id.kefu);
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
    }

    @Test
    public void updateCheckSaysLatestThenOffersAndDownloadsNewer() throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.check_new);
        // showedToast searches every toast shown, because the checking toast is soon followed by
        // the server's answer.
        assertTrue(ShadowToast.showedToast("正在检查版本更新..."));
        waitForToast("当前已是最新版本");

        // Setting the installed version name below the server's 1.0 makes the check offer an
        // update.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "0.9";
        // Mounted storage and an app-level grant open the download path, yet the runtime request
        // still goes through an activity result.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File apk = new File(Environment.getExternalStorageDirectory(), "chaguli.apk");
        // Two rounds show that the offer and the download can repeat after a failed install check.
        for (int round = 0; round < 2; round++) {
            tap(settings, R.id.check_new);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("请升级APP至版本1.0", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            assertEquals("更新内容：修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The offer cannot be dismissed by cancelling; one of its buttons must be chosen.
            assertFalse(shadowOf((Dialog) dialog).isCancelable());
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(100, shadowOf(settings).getLastRequestedPermission().requestCode);
            // The old file is deleted before the permission answer, so the file read afterwards
            // comes from this round's download.
            apk.delete();
            // Robolectric models the permission request as an activity started for result; the
            // reply below grants both of the names asked.
            Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
            String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // The system's permission dialog answers, all granted.
            shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
            // The downloaded file is not a valid package, so the check after the download fails;
            // the file's contents show the download wrote what the server served.
            waitForToast("安装包校验失败");
            assertEquals("APK placeholder for the update check", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        }
        // Storage refused: no download, and the progress dialog closes.
        apk.delete();
        tap(settings, R.id.check_new);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The latest dialog after the offer is accepted is the progress dialog, kept here to check
        // that it closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // With both permissions denied, the progress dialog is dismissed and no file is written.
        assertFalse(progress.isShowing());
        assertFalse(apk.exists());
    }
}
