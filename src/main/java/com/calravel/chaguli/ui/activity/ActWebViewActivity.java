package com.calravel.chaguli.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.home.StoreDetailActivity;
import com.calravel.chaguli.ui.activity.me.CouponActivity;
import com.calravel.chaguli.ui.activity.me.RechargeActivity;
import com.calravel.softstaolibrary.library.model.Flashes;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActWebViewActivity extends BaseActivity{

    @BindView(R.id.webview)
    ProgressWebView webview;

    private String title;
    private String url;

    @Override
    public int _ContentView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        // Expects the starting intent to carry "url" and "title" extras. The address is kept in a
        // field so onResume can load it.
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        initTitle(title);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void performClick(String strCommend){
            }
        }, "ok");
        // Popups, DOM storage, file access and wide-viewport overview mode let typical mobile
        // pages run and fit the screen width. SINGLE_COLUMN reflows text into one column.
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                boolean ret = false;
                if(url.contains("chaguli://")) {
                    ret = true;
                    analysisSchemeUrl(url);
                }
                return ret;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page loads here rather than in initView, so it reloads each time the screen comes
        // back to the front, for example after returning from a screen a scheme link opened.
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() so the WebView is fully torn down once the
        // activity is gone.
        webview.removeAllViews();
        webview.destroy();
    }

    /*
    解析 chaguli://app?key=value&key=value 形式的链接
     */
    private void analysisSchemeUrl(String url){

        Pattern p = Pattern.compile("chaguli://(\\w+)\\?(.+)");
        Matcher m = p.matcher(url);
        if (m.find()) {
            String matchStr = m.group();
            Map<String,String> map = new HashMap<>();
            // Split at the first "//", "?" and "=" only, so a web address given as a value stays whole.
            String data[] = matchStr.split("//", 2);
            String appAndQuery[] = data[1].split("\\?", 2);
            map.put("app",appAndQuery[0]);
            String pairs[] = appAndQuery[1].split("&");
            for(int i=0;i<pairs.length;i++){
                String pair[] = pairs[i].split("=", 2);
                // A pair with no "=" maps to an empty string. A repeated key keeps its last value.
                map.put(pair[0],pair.length > 1 ? pair[1] : "");
            }
            dealLink(map);
        }

    }

    /*
    解析 app=xxx&act=xxx&id=xxx 形式的链接
     */
    private boolean analysisUrl(String url){
        boolean ret = false;

        // Matches "app=X&act=Y" with an optional "&id=digits". The method returns true only on a
        // match, after the link has been dispatched.
        Pattern p = Pattern.compile("app=(\\w+)&act=(\\w+)(&id=(\\d+))?");
        Matcher m = p.matcher(url);
        if (m.find()) {
            String matchStr = m.group();
            Map<String,String> map = getData(matchStr);
            dealLink(map);
            ret = true;
        }
        return ret;
    }

    private Map<String,String> getData(String str){

        Map<String,String> map = new HashMap<>();
        String data[] = str.split("&");
        for(int i=0;i<data.length;i++){
            String pair[] = data[i].split("=");
            map.put(pair[0],pair[1]);
        }
        return map;
    }

    private void dealLink(Map<String,String> map){

        // "app" picks the screen, "id" is passed on under a screen-specific extra name, and
        // "title" is used only by the HTML5 and list screens. A missing key reads as null.
        String app = map.get("app");
        String content = map.get("id");
        String name = map.get("title");
        Flashes.Type type;
        try {
            // Upper-casing lets a lower-case value such as "goods" match the GOODS constant.
            type = Flashes.Type.valueOf(app.toUpperCase());
        } catch (IllegalArgumentException e) {
            return; // a link to a page this app doesn't know does nothing
        }
        Intent intent;
        switch (type){
            case HTML5:
                // For HTML5 the "id" value holds the page address, which opens in WebViewActivity
                // rather than in this activity.
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title",name);
                intent.putExtra("url",content);
                startActivity(intent);
                break;
            case RECHARGE:
                // With no logged-in user this goes straight to LoginActivity without a message,
                // and the recharge id is dropped.
                User user = UserManager.getInstance().getUser();
                if(user == null){
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(), RechargeActivity.class);
                    intent.putExtra("id",content);
                    startActivity(intent);
                }
                break;
            // TYPE and SUBTYPE both open GoodsListActivity the same way, with the id as
            // "categoryId".
            case TYPE:
                intent = new Intent(getContext(), GoodsListActivity.class);
                intent.putExtra("categoryId",content);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            case SUBTYPE:
                intent = new Intent(getContext(), GoodsListActivity.class);
                intent.putExtra("categoryId",content);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            case GOODS:
                intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("goodsId",content);
                startActivity(intent);
                break;
            case SHOP:
                intent = new Intent(getContext(), StoreDetailActivity.class);
                intent.putExtra("storeId",content);
                startActivity(intent);
                break;
            case COUPON:
                // Unlike RECHARGE, a toast asks the user to log in before LoginActivity opens.
                if(UserManager.getInstance().getUser() == null){
                    LZToast.getInstance(getContext()).showToast("请先登录");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(getContext(), CouponActivity.class);
                    intent.putExtra("couponId", content);
                    Bundle bundle = new Bundle();
                    // Besides "couponId", CouponActivity gets an int extra "coupon" set to 1.
                    bundle.putInt("coupon", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case ARTICLE:
                intent = new Intent(getContext(), FoundDetailActivity.class);
                intent.putExtra("articleId",content);
                startActivity(intent);
                break;
            // Any other Flashes.Type constant does nothing.
            default:
                break;
        }

    }
}
