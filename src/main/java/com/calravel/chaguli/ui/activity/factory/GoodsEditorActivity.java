/*
 * Hosts a local HTML rich-text editor in a WebView so the user can edit a product description and
 * return it to the caller. Existing text comes in through the "text" extra and is pushed into the
 * page once it loads. Submit reads the page's HTML back and finishes with it as the result. Add
 * lets the user pick photos, uploads each one through the presenter, and inserts each returned URL
 * into the page as an image.
 */
package com.calravel.chaguli.ui.activity.factory;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.GsonManager;
import com.calravel.chaguli.mvp.interactor.UploadInteractor;
import com.calravel.chaguli.mvp.presenter.UploadPresenter;
import com.calravel.chaguli.mvp.viewer.UploadViewer;
import com.calravel.softstaolibrary.library.widget.progressBar.RoundProgressBarWidthNumber;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.io.File;
import java.util.List;

public class GoodsEditorActivity extends BaseActivity implements UploadViewer {

    /**
     * Request code passed to the gallery picker; the callback only handles results that carry this
     * code.
     */
    public static final int IMAGE = 100;

    /**
     * The annotation names the interactor and presenter classes for this field, and upload() calls
     * through it.
     */
    @AIPresenter(interactor = UploadInteractor.class, presenter = UploadPresenter.class)
    UploadPresenter uploadPresenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_goods_editor;
    }

    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.progress)
    RoundProgressBarWidthNumber progress;

    @BindView(R.id.webview)
    WebView webview;

    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        initTitle("商品详情");
        // May be null when the caller sends no extra; onPageFinished skips injection in that case.
        text = getIntent().getStringExtra("text");
        // The keyboard starts hidden, and the window resizes when the keyboard opens, so the
        // editor stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The editor depends on script calls from Java: window.setHtml on load, window.getHtml on
        // submit and window.insertImage after an upload.
        webview.getSettings().setJavaScriptEnabled(true);


        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String str) {

            }
        }, "ok");

        //支持多窗口
        webview.getSettings().setSupportMultipleWindows(true);
        //设置默认编码
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        //启用插件
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);

        webview.getSettings().setAllowFileAccess(true);

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //自适应屏幕
        webview.getSettings().setLoadWithOverviewMode(true);
        //设置DOM存储API
        webview.getSettings().setDomStorageEnabled(true);

        //支持缩放功能
        webview.getSettings().setSupportZoom(true);

        webview.loadUrl("file:///android_asset/goods-text-editor.html");

        // 等编辑器页面加载后再写入已有内容: once the page has finished loading, however long it takes
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Null or empty text leaves the page with its own initial content.
                if (text != null && !text.equals("")) {

                    // The text goes in as a JSON string literal, which the page's script reads
                    // whatever quotes it holds.
                    webview.loadUrl("javascript:window.setHtml(" + GsonManager.getInstance().getGson().toJson(text) + ")");
                }
            }
        });

    }

    private String text;

    /**
     * evaluateJavascript needs API 19 (KitKat), which is why this method carries the annotation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.submit, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The callback runs asynchronously, so finish happens only after the page returns
                // its HTML, not when the button is pressed.
                webview.evaluateJavascript("javascript:window.getHtml()", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {

                        // An empty reply leaves the activity open and unchanged.
                        if (value != null && !value.equals("")) {

                            // evaluateJavascript hands back the value as a JSON literal.
                            text = GsonManager.getInstance().getGson().fromJson(value, String.class);

                            // Reusing the launching intent returns any other extras the caller
                            // sent, along with the replaced "text".
                            Intent intent = getIntent();
                            intent.putExtra("text", text);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                break;
            case R.id.add:
                // Opens multi-select with a limit of 9 photos, tagged with IMAGE.
                GalleryFinal.openGalleryMuti(IMAGE, 9, mOnHanlderResultCallback);
                break;
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            switch (reqeustCode) {

                case IMAGE:

                    // Each selected photo becomes its own upload, so 3 picks start 3 uploads and
                    // later lead to 3 insertImage calls.
                    for (int i = 0; i < resultList.size(); i++) {
                        upload(new File(resultList.get(i).getPhotoPath()));
                    }
                    break;
            }
        }


        // A failed pick is ignored and the editor stays as it was.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    @Override
    public void upload(File f) {
        // The presenter receives the progress widget so it can update the upload progress itself.
        uploadPresenter.upload(f, progress);
        progressLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadResult(String url) {
        // The URL is passed inside a one-element array; the overlay is then hidden after each
        // upload result.
        webview.loadUrl("javascript:window.insertImage(['" + url + "'])");

        progress.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }
}
