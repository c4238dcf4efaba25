/*
 * Shows the web page named by the "url" and "title" extras and steers its link clicks into the
 * app. Links that start with "chaguli" are read as share commands: after a login check, their
 * key=value pairs choose a WeChat chat or Moments share. Other links are searched for an
 * app=…&act=… fragment, whose app value picks a native screen and whose id is handed to it; links
 * without that fragment are left for the WebView to load. The page is loaded again in every
 * onResume.
 */
package com.calravel.chaguli.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * webview
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Both come from the launching intent's extras in initView.
     */
    private String url;
    private String title;

    @BindView(R.id.webview)
    ProgressWebView webview;

    @Override
    public int _ContentView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        // getExtras() must not be null, so callers have to put at least one extra, as
        // RegisterActivity does with "title" and "url".
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        initTitle(title);
        webview.getSettings().setJavaScriptEnabled(true);// 保证可以调用 JS 的
        // Pages see an object named "ok" whose performClick accepts a string and does nothing.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String strl) {}
        }, "ok");

        webview.getSettings().setSupportMultipleWindows(true);
        //设置编码格式
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        //支持插件
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        // The marker is appended directly to the default agent with no separator.
        String ua = webview.getSettings().getUserAgentString();
//添加当前浏览器标识
        webview.getSettings().setUserAgentString(ua+"ruandao"+ "");

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link; analysisShare always
                // returns true, and analysisUrl returns false only when no app/act fragment is
                // found, so the WebView loads such links itself.
                return url.startsWith("chaguli")?analysisShare(url):analysisUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView means that coming back from any screen a link
        // opened reloads the starting url.
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() releases the WebView.
        webview.removeAllViews();
        webview.destroy();
    }

    private boolean analysisShare(String url) {
        User user = UserManager.getInstance().getUser();

        if (user == null) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            // Everything after the first 13 characters must be key=value pairs joined by "&"; a
            // pair with no "=" throws here, and a value holding another "=" keeps only its first
            // part.
            String data = url.substring(13);
            Map<String, String> map = new HashMap<>();
            String[] datas = data.split("&");
            for (int i = 0; i < datas.length; i++) {
                String[] temps = datas[i].split("=");
                map.put(temps[0], temps[1]);
            }
            dealShare(map);
        }
        // Even with no user the link counts as handled, so the WebView never loads a chaguli link.
        return true;
    }

    private boolean analysisUrl(String data) {
        // The id runs to the next "&": a number, or the web address an html5 link opens.
        String pattern = "app=(\\w+)&act=(\\w+)(&id=([^&]+))?";
        // For "…?app=goods&act=detail&id=12&x=1" the match is "app=goods&act=detail&id=12", which
        // becomes {app=goods, act=detail, id=12}; the match only ever holds these three keys, so a
        // title read from it is null.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(data);
        if (m.find()) {
            data = m.group();
            Map<String, String> map = getData(data);
            dealLink(map);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The limit of 2 keeps any further "=" inside the value, e.g. "id=a=b" maps id to "a=b"; every
     * piece has an "=" because it comes from the matched fragment.
     */
    private Map<String, String> getData(String data) {
        Map<String, String> map = new HashMap<>();
        String[] datas = data.split("&");
        for (int i = 0; i < datas.length; i++) {
            String[] temps = datas[i].split("=", 2);
            map.put(temps[0], temps[1]);
        }
        return map;
    }

    /**
     * app is never null here because the pattern requires it; act is read by no case. The
     * upper-cased app must name a Flashes.Type constant, and constants with no case below do
     * nothing.
     */
    private void dealLink(Map<String, String> map) {
        String app = map.get("app");
        String id = map.get("id");
        String title = map.get("title");
        Flashes.Type type;
        try {
            type = Flashes.Type.valueOf(app.toUpperCase());
        } catch (IllegalArgumentException e) {
            return; // a link to a page this app doesn't know does nothing
        }
        Intent intent;
        switch (type) {
            // Without a signed-in user only the login screen opens, and the recharge screen is
            // skipped.
            case RECHARGE:
                User user = UserManager.getInstance().getUser();
                if(user == null){
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    break;
                }
                intent = new Intent(getContext(), RechargeActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            // The id group is the address itself, opened in a new instance of this activity.
            case HTML5://网页
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", id);
                startActivity(intent);
                break;

            // TYPE and SUBTYPE both open the goods list with the same extras.
            case TYPE://大分类
                intent = new Intent(getContext(), GoodsListActivity.class);
                intent.putExtra("categoryId", id);
                intent.putExtra("name", title);
                startActivity(intent);
                break;
            case SUBTYPE://小分类
                intent = new Intent(getContext(), GoodsListActivity.class);
                intent.putExtra("categoryId", id);
                intent.putExtra("name", title);
                startActivity(intent);
                break;
            case GOODS:
                intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("goodsId",id);
                startActivity(intent);
                break;
            case SHOP://商铺
                intent = new Intent(getContext(), StoreDetailActivity.class);
                intent.putExtra("storeId", id);
                startActivity(intent);
                break;
            // A guest gets a toast and the login screen; a signed-in user gets the coupon screen
            // with the id and a "coupon" flag of 1.
            case COUPON:    //优惠券
                if (UserManager.getInstance().getUser() == null) {
                    LZToast.getInstance(getContext()).showToast("请先登录");
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), CouponActivity.class);
                    intent.putExtra("couponId", id);
                    Bundle bundle = new Bundle();
                    bundle.putInt("coupon",1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case ARTICLE:   //文章
                intent  = new Intent(getContext(), FoundDetailActivity.class);
                intent.putExtra("articleId",id);
                startActivity(intent);
                break;
        }
    }

    /**
     * dealShare picks a constant by its position in values(), not by getValue(), so the declared
     * order must stay the same as the ids 0 to 6.
     */
    public enum ShareType {

        SINA(0), WXCHAT(1), WXTIMELINE(2), WXFAVORITE(3), QQ(4), QZONE(5), QWEIBO(6);

        private final int id;

        private ShareType(int id) {
            this.id = id;
        }

        public int getValue() {
            return id;
        }
    }

    private void dealShare(Map<String, String> map) {
        // The "type" value indexes values(): 1 gives WXCHAT and 2 gives WXTIMELINE; the other five
        // constants fall through with no share, and a number outside 0 to 6 throws.
        int shareType = Integer.valueOf(map.get("type"));
        ShareType type = ShareType.values()[shareType];
        switch (type) {
            case WXCHAT:
                try {
                    weixinShare(map);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case WXTIMELINE:
                try {
                    circleShare(map);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * url, image and title must all be present, since each is percent-decoded as UTF-8; the
     * decoded link serves as both share text and target, and the callback only toasts the outcome.
     */
    private void weixinShare(Map<String, String> map) throws UnsupportedEncodingException {
        String link = URLDecoder.decode(map.get("url"), "UTF-8");
        String image = URLDecoder.decode(map.get("image"), "UTF-8");
        String title = URLDecoder.decode(map.get("title"), "UTF-8");
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(WebViewActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(WebViewActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(WebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .withText(link)
                .withTitle(title)
                .withTargetUrl(link)
                .withMedia(new UMImage(WebViewActivity.this, image)).share();
    }

    /**
     * Same steps and parameters as weixinShare, posted to WeChat Moments instead of a chat.
     */
    private void circleShare(Map<String, String> map) throws UnsupportedEncodingException {
        String link = URLDecoder.decode(map.get("url"), "UTF-8");
        String image = URLDecoder.decode(map.get("image"), "UTF-8");
        String title = URLDecoder.decode(map.get("title"), "UTF-8");
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(WebViewActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(WebViewActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(WebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .withText(link)
                .withTitle(title)
                .withTargetUrl(link)
                .withMedia(new UMImage(WebViewActivity.this, image)).share();
    }
}
