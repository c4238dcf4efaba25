/*
 * Shows the account settings screen and sends each row's tap to another screen, a web page, the
 * phone dialer, cache clearing or logout. When the screen resumes, an AsyncTask adds up the size
 * of Glide's photo cache folder and shows it. An update check goes from the presenter to
 * update(UpdateInfo), then through the main-thread handler, which compares versions and asks the
 * user to confirm. The APK download then runs on its own thread, and down() returns to the UI
 * thread to install it. The fields info and pBar are shared by these steps, so they must be set
 * before the steps that read them.
 */
package com.calravel.chaguli.ui.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.UpdateInfo;
import com.calravel.chaguli.mvp.interactor.UpdateInteractor;
import com.calravel.chaguli.mvp.presenter.UpdatePresenter;
import com.calravel.chaguli.mvp.viewer.UpdateViewer;
import com.calravel.chaguli.ui.activity.WebViewActivity;
import com.calravel.softstaolibrary.library.utils.FileUtils;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements UpdateViewer {

    /**
     * Injected by the annotation. getVersionInfo() goes through it, and update(UpdateInfo) is the
     * UpdateViewer callback that takes the version data.
     */
    @AIPresenter(interactor = UpdateInteractor.class, presenter = UpdatePresenter.class)
    UpdatePresenter updatePresenter;
    /**
     * Created in downFile(). The download thread moves it forward, and down() or a refused
     * permission closes it.
     */
    private ProgressDialog pBar;
    /**
     * Null until update(UpdateInfo) runs. isNeedUpdate, showUpdateDialog and the download runnable
     * all read it, so none of them may run before the first update call.
     */
    private UpdateInfo info;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    /**
     * Created only while null, so the cache size is worked out once for each activity instance,
     * not on every resume. Logout sets it back to null.
     */
    GetDiskCacheSizeTask sizeTask;

    @Override
    protected void onResume() {
        super.onResume();
        if (sizeTask == null) {
            sizeTask = new GetDiskCacheSizeTask(cacheSize);
            sizeTask.execute(Glide.getPhotoCacheDir(getApplicationContext()));
        }
    }

    @Override
    public int _ContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initTitle("设置");
    }


    /**
     * One handler for eleven ids. Each case either starts another screen or acts in place.
     */
    @OnClick({R.id.address, R.id.member_info, R.id.change_pass, R.id.business, R.id.check_new, R.id.suggest, R.id.help, R.id.kefu, R.id.about, R.id.clear, R.id.log_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                startActivity(new Intent(context, AddressListActivity.class));
                break;
            case R.id.member_info:
                startActivity(new Intent(context, MemberInfoActivity.class));
                break;
            case R.id.change_pass:
                startActivity(new Intent(context, ChangePassActivity.class));
                break;
            case R.id.suggest:
                startActivity(new Intent(context, SuggestActivity.class));
                break;
            case R.id.clear:
                Glide.get(this).clearMemory();
                // Clears Glide's memory cache, then removes the files in its disk cache folder.
                // The label is set to zero directly, with no new size count.
                FileUtils.deleteFolderFile(Glide.getPhotoCacheDir(getApplicationContext()).getPath(), false);
                cacheSize.setText("0 MB");
                break;
            case R.id.check_new:
                LZToast.getInstance(context).showToast("正在检查版本更新...");
                getVersionInfo();
                break;
            case R.id.help:
                Intent helpIntent = new Intent(getContext(), WebViewActivity.class);
                helpIntent.putExtra("title", "帮助中心");
                helpIntent.putExtra("url", "http://shop.example/wap.php?app=article&act=detail&is_app=1&id=2");
                startActivity(helpIntent);
                break;
            case R.id.kefu:
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:10000000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.about:
                Intent aboutIntent = new Intent(getContext(), WebViewActivity.class);
                aboutIntent.putExtra("title", "关于我们");
                aboutIntent.putExtra("url", "http://shop.example/wap.php?app=article&act=detail&is_app=1&id=1");
                startActivity(aboutIntent);
                break;
            case R.id.business:
                Intent businessIntent = new Intent(getContext(), WebViewActivity.class);
                businessIntent.putExtra("title", "招商加盟");
                businessIntent.putExtra("url", "http://shop.example/wap.php?app=article&act=detail&is_app=1&id=6");
                startActivity(businessIntent);
                break;
            case R.id.log_out:
                // The WebView cookies and the cookie kept in preferences are both cleared, and the
                // current user is set to null before the screen closes.
                CookieSyncManager.createInstance(getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                SharePreferenceManager.getInstance().setCookie("");
                UserManager.getInstance().setUser(null);
                sizeTask = null;
                finish();
                break;
        }
    }

    @Override
    public void getVersionInfo() {
        updatePresenter.getVersion();
    }

    @Override
    public void update(UpdateInfo updateInfo) {
        // Stored before the message is sent, so handleMessage and the dialog see the new data.
        info = updateInfo;
        new Thread() {
            public void run() {
                try {
                    // handleMessage ignores the message code. Sending the message only moves the
                    // work onto the handler's looper, which is the main thread because the field
                    // is built while the activity is created.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // When the versions match, isNeedUpdate shows the "already latest" toast itself, so
            // nothing more is needed here.
            if (isNeedUpdate()) {
                showUpdateDialog();
            }
        }
    };

    /* 下载安装包: each download runs on a thread of its own */
    private Runnable download = new Runnable() {
        @Override
        public void run() {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(info.getUrl());
            HttpResponse response;
            try {
                response = client.execute(get);
                HttpEntity entity = response.getEntity();
                // Progress is counted in bytes, so the bar's maximum and its progress use the same
                // unit.
                int length = (int) entity.getContentLength();   //获取文件大小
                pBar.setMax(length);                            //设置进度条的总长度
                InputStream is = entity.getContent();
                FileOutputStream fileOutputStream = null;
                if (is != null) {
                    // The name is fixed in the external storage root, and update() reopens this
                    // exact path. Each download overwrites the last one.
                    File file = new File(Environment.getExternalStorageDirectory(), "chaguli.apk");
                    fileOutputStream = new FileOutputStream(file);
                    byte[] b = new byte[1024];
                    int ch;
                    int progress = 0;
                    // read returns how many bytes it got. For a 2500-byte file the reads are 1024,
                    // 1024 and 452, so the progress goes 1024, 2048, 2500.
                    while ((ch = is.read(b)) != -1) {
                        fileOutputStream.write(b, 0, ch);
                        progress += ch;
                        pBar.setProgress(progress);       //设置 当前进度
                    }
                }
                fileOutputStream.flush();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // Called only after the stream is closed, so the installer step sees the whole
                // file.
                down();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };


    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(getResources().getDrawable(R.drawable.notice));
        builder.setTitle("请升级APP至版本" + info.getVersion());
        // Paragraph tags are stripped from the content, so "<p>a</p><p>b</p>" is shown as "ab".
        builder.setMessage("更新内容：" + info.getContent().toString().replaceAll("<p>", "").replaceAll("</p>", ""));
        // The dialog can't be dismissed by back or an outside tap. The user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", (dialog, which) -> {
            String sdCard = Environment.getExternalStorageState();
            // The download starts only when external storage is mounted. Otherwise a toast
            // explains why nothing happens.
            if (sdCard.equals(Environment.MEDIA_MOUNTED)) {
                downFile(info.getUrl());
            } else {
                Toast.makeText(SettingActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /* 获取是否需要更新 */
    private boolean isNeedUpdate() {
        String versionName = info.getVersion();
        Log.i("update", versionName);
        String version = getVersion();
        // This is an exact string match, so any difference counts as an update, even when the
        // server's version is older. "1.2" and "1.2.0" count as different.
        if (versionName.equals(version)) {
            LZToast.getInstance(context).showToast("当前已是最新版本");
            return false;
        }
        return true;
    }


    /* 获取当前app的版本号 */
    private String getVersion() {
        // Kept when the package lookup fails. It won't match the server's version, so the update
        // prompt still appears.
        String version = "版本号未知";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    private void downFile(final String url) {
        // The dialog is built and shown before the permission request, so
        // onRequestPermissionsResult can close it if the user refuses.
        pBar = new ProgressDialog(SettingActivity.this);    //进度条，在下载的时候实时更新进度
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setTitle("正在下载");
        pBar.setMessage("请稍候...");
        pBar.setProgress(0);
        pBar.show();
        // On API 23 and later the download starts from onRequestPermissionsResult. Request code
        // 100 must match the check there.
        if (Build.VERSION.SDK_INT >= 23) {//Android 6.0以上动态获取读写权限
            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            // Below API 23, storage permissions are granted at install time, so the download
            // thread starts right away.
            new Thread(download).start();
        }
    }

    private void down() {
        // Posted to the main-thread handler, so the dialog closes and the install flow starts on
        // the UI thread, not on the download thread.
        handler.post(new Runnable() {
            public void run() {
                pBar.cancel();
                update();
            }
        });
    }

    private void update() {
        // The install goes ahead only when the write permission is granted. Otherwise the
        // subscriber does nothing.
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(result -> {
            if (result) {
                File apk = new File(Environment.getExternalStorageDirectory(), "chaguli.apk");
                // The downloaded APK must have the same package name and signatures as the running
                // app before the installer opens.
                if (!hasSameSignature(apk)) {
                    Toast.makeText(SettingActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(context, "com.calravel.chaguli.fileprovider", new File(Environment
                            .getExternalStorageDirectory(), "chaguli.apk"));//通过FileProvider创建一个content类型的Uri
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "chaguli.apk")), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }
        });
    }

    /* 校验安装包与当前app的包名和签名一致 */
    private boolean hasSameSignature(File apk) {
        try {
            PackageManager packageManager = getPackageManager();
            // Reads the APK file without installing it. The result is null if the file can't be
            // read as a package.
            PackageInfo archive = packageManager.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares each pair of signatures in order, so both the number and the
            // order of signatures must match as well.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download thread starts once writing to storage is granted; a refusal closes the
        // progress dialog.
        if (requestCode == 100) {
            // Index 1 is WRITE_EXTERNAL_STORAGE, because downFile asks for READ first and WRITE
            // second. Only the write grant is checked.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                new Thread(download).start();
            } else {
                pBar.cancel();
            }
        }
    }

    /**
     * Works out the total size of the given files or folders in the background. onPreExecute shows
     * a placeholder, and onPostExecute writes the formatted total into the same TextView.
     */
    class GetDiskCacheSizeTask extends AsyncTask<File, Long, Long> {

        private final TextView resultView;

        public GetDiskCacheSizeTask(TextView resultView) {
            this.resultView = resultView;
        }

        @Override
        protected void onPreExecute() {
            resultView.setText("Calculating...");
        }

        @Override
        protected Long doInBackground(File... params) {
            long sum;
            try {

                sum = 0L;
                for (File file : params) {
                    // Sends the running total before each file is added. onProgressUpdate is
                    // empty, so nothing is shown on screen.
                    publishProgress(sum);
                    sum += calculateSize(file);
                }
                return sum;

            } catch (RuntimeException ex) {

                // A RuntimeException, such as a security error, is caught here. doInBackground
                // runs on a worker thread, so the error text and toast are posted to the main
                // looper, and 0 is returned as the result.
                final String message = String.format("Cannot get size of %s: %s", Arrays.toString(params), ex);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resultView.setText("error");
                        Toast.makeText(resultView.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                });

                return 0L;
            }

        }

        @Override
        protected void onProgressUpdate(Long... progress) {
        }

        @Override
        protected void onPostExecute(Long result) {
            // Turns the byte count into a short readable size with a unit, for the label.
            String stringResult = Formatter.formatFileSize(resultView.getContext(), result);
            resultView.setText(stringResult);
        }

        /**
         * Goes through the tree: null counts as 0, a file counts its length, and a folder sums its
         * children. A folder holding a 100-byte file and a subfolder with a 50-byte file gives
         * 150. A listFiles failure (null) counts as 0.
         */
        private long calculateSize(File fileOrDirectory) {
            if (fileOrDirectory == null) {
                return 0;
            }

            if (!fileOrDirectory.isDirectory()) {
                return fileOrDirectory.length();
            }

            long result = 0;

            File[] children = fileOrDirectory.listFiles();

            if (children != null) {
                for (File child : children) {
                    result += calculateSize(child);
                }
            }

            return result;
        }
    }
}
