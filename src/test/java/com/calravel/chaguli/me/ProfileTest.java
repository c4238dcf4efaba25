/*
 * Edits the profile of the buyer logged in by meTab(). The avatar test points the gallery at a
 * temp folder holding one PNG and waits for the user's avatar URL to change after upload.
 * Nickname, sex and birthday are set through their dialogs, and the results are read from both the
 * screen and UserManager's user. The feedback test checks the empty-content toast before a
 * successful submit closes the screen.
 */
package com.calravel.chaguli.me;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.calravel.chaguli.R;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.ui.activity.me.MemberInfoActivity;
import com.calravel.chaguli.ui.activity.me.SettingActivity;
import com.calravel.chaguli.ui.activity.me.SuggestActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new avatar, nickname, sex and birthday, feedback. */
public class ProfileTest extends MeAppTest {

    @After
    public void clearGallery() {
        // Clears the gallery folder property after every test, so a folder from the avatar test is
        // not used by later tests.
        System.clearProperty("galleryfinal.dir");
    }

    @Test
    public void newAvatarFromGalleryIsUploadedAndSaved() throws Exception {
        // Writes an 8×8 PNG into a new temp folder; the property is set before the avatar tap so
        // the gallery can find this image.
        File dir = Files.createTempDirectory("gallery").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("galleryfinal.dir", dir.getPath());
        meTab();
        String old = UserManager.getInstance().getUser().getAvatar();
        tap(main, R.id.avatar);
        // The avatar counts as saved once UserManager holds a URL different from the one captured
        // before the tap.
        waitUntil(() -> !old.equals(UserManager.getInstance().getUser().getAvatar()));
        String saved = UserManager.getInstance().getUser().getAvatar();
        // The saved value is passed as the failure message, so a failing run shows the URL it got.
        assertTrue(saved, saved.startsWith("http://"));
    }

    @Test
    public void nicknameSexAndBirthday() {
        MemberInfoActivity info = open(open(meTab(), R.id.setting, SettingActivity.class), R.id.member_info, MemberInfoActivity.class);
        // Month and day are shown without zero padding.
        assertEquals("1990-3-7", text(info, R.id.birth));
        tap(info, R.id.nick_name);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.name)).setText("新昵称");
        confirm();
        waitForToast("修改成功");
        assertEquals("新昵称", text(info, R.id.nick_name));

        tap(info, R.id.sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
        waitUntil(() -> "女".equals(UserManager.getInstance().getUser().getSex()));

        tap(info, R.id.birth);
        // Runs pending main-looper work so the date picker exists before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so (2000, 0, 2) is 2 January and shows as
        // "2000-1-2".
        picker.updateDate(2000, 0, 2);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "2000-1-2".equals(text(info, R.id.birth)));
        assertEquals("新昵称", UserManager.getInstance().getUser().getNick_name());
        // The stored birth month is "1", the 1-based form of the 0 passed to the picker.
        assertEquals("1", UserManager.getInstance().getUser().getBirth_month());
    }

    @Test
    public void sendFeedback() {
        SuggestActivity suggest = open(open(meTab(), R.id.setting, SettingActivity.class), R.id.suggest, SuggestActivity.class);
        // The feedback form is prefilled with the logged-in user's mobile.
        assertEquals("13800000001", text(suggest, R.id.mobile));
        tap(suggest, R.id.ok);
        waitForToast("内容不能为空");
        // The content has spaces on both sides and still submits.
        type(suggest, R.id.content, " 茶叶很好 ");
        tap(suggest, R.id.ok);
        waitForToast("提交成功");
        assertTrue(suggest.isFinishing());
    }
}
