/*
 * Shows the logged-in user's invite code and a QR code that encodes a link carrying it, and lets
 * the user save or share that invite. An AsyncTask encodes the QR bitmap off the main thread, and
 * onPostExecute puts it in the view and adds a long-press handler that saves it to a file on a
 * thread pool. The share button builds a ShareDialog whose link ends in the invite code. The
 * dialog is kept in a field so onPause and onDestroy can dismiss it.
 */
package com.calravel.chaguli.ui.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.TeaApplication;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.utils.ThreadPool;
import com.calravel.softstaolibrary.library.model.ShareContent;
import com.calravel.softstaolibrary.library.utils.SaveBitmapFile;
import com.calravel.softstaolibrary.library.widget.share.ShareDialog;

public class MyQrcodeActivity extends BaseActivity {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.meno_view)
    TextView menoView;
    private User user;
    private ShareDialog shareDialog;

    @Override
    public int _ContentView() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initView() {
        initTitle("我的二维码");

        // user is read once here, and the background encoder asks UserManager again for the same
        // invite code.
        user = UserManager.getInstance().getUser();
        inviteCode.setText("邀请码：" + user.getInvite_code());
        menoView.setText("邀请好友安装并注册账号，输入邀请码。好友在每次消费后，你可获得销售提成。");

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encodes at 250 dp converted to pixels, with black modules and the app logo,
                // decoded from resources, drawn into the code.
                return QRCodeEncoder.syncEncodeQRCode("http://shop.example/wap.php?app=member&act=detail&invite_code=" + UserManager.getInstance().getUser().getInvite_code()
                        , BGAQRCodeUtil.dp2px(context, 250), Color.parseColor("#000000"), BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // If encoding gives no bitmap, the image stays empty and no long-press save is
                // attached.
                if (bitmap != null) {
                    ivQrCode.setImageBitmap(bitmap);
                    ivQrCode.setOnLongClickListener(v -> {
                        // The save runs on the shared thread pool and is given the application
                        // context rather than this activity.
                        ThreadPool.getInstance().getExecutorService().execute(SaveBitmapFile.getInstence(bitmap, TeaApplication.application).getSaveFileRunnable());
                        return true;
                    });
                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A dialog that is still showing is dismissed as soon as the activity leaves the
        // foreground.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @OnClick(R.id.btn)
    public void onClick() {
        share();
    }

    private void share() {
        // Each click replaces the field with a new dialog, so only the most recent one is
        // dismissed in onPause and onDestroy.
        shareDialog = new ShareDialog(this, R.style.MyDialogStyle);

        ShareContent sc = new ShareContent();
        sc.content = "约上三两亲朋好友，一起来茶香园喝好茶";
        sc.imageUrl = "http://shop.example//images/wxlogo.png";
        String url = "http://shop.example/activity.php?type=invite&invite_code=";
        // If there is no user, the link keeps the bare parameter with no code appended.
        if (UserManager.getInstance().getUser() != null)
            url += UserManager.getInstance().getUser().getInvite_code();
        sc.url = url;
        sc.title = "茶香园喊你来喝茶";

        shareDialog.setShareContent(sc);
        shareDialog.show();
    }


}
