/*
 * Runs a ZXing camera scanner and routes each decoded string by what it contains. Goods, shop and
 * article codes open their detail screens. An invite code, or any text when the caller passed flag
 * -1, goes back to the caller as the activity result. The "flag" extra read in initView picks the
 * hint text and enables the shipping-number branch, which is reached only when no other pattern
 * matches. Spotting starts in onResume and the camera stops in onStop, so each return to the
 * screen restarts recognition.
 */
package com.calravel.chaguli.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.category.ShopDetailActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidbucket.log.Logger;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private QRCodeView mQRCodeView;
    /**
     * Scan mode from the "flag" extra: 0 for products, -1 for a shipping barcode, any other value
     * for an invite code.
     */
    private int flag;

    @Override
    public int _ContentView() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, so the screen defaults to product scanning.
        flag = getIntent().getIntExtra("flag", 0);
        initTitle("扫描二维码");
        titleBar.getDivider().setVisibility(View.GONE);
        if (flag == 0) {
            // The "照片" right text is set only in product mode.
            titleBar.setRightText("照片");
            ((TextView) findViewById(R.id.tips)).setText("扫描产品二维码");
        } else if (flag == -1) {
            ((TextView) findViewById(R.id.tips)).setText("请扫描快递单号条形码");
        } else {
            ((TextView) findViewById(R.id.tips)).setText("请扫描邀请人二维码");
        }
        // The view is held as the QRCodeView base type, and this activity becomes its delegate so
        // decoded text reaches onScanQRCodeSuccess.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 显示扫描框,并开始识别
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 关闭摄像头预览，并且隐藏扫描框
        mQRCodeView.stopCamera();
    }


    /**
     * Vibrates for 200 ms as feedback after every decoded result, including unrecognised ones.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.i("xxxx", "result:" + result);
        // The goods, shop and article codes hold four "&" parts, the third "name=id"; any other
        // layout is a wrong code.
        String[] parts = result.split("&");
        // With "a=x&b=y&goods_id=12&r=5" there are four parts and "goods_id=12" splits in two, so
        // laidOut is true. "goods_id" alone has no value, so laidOut is false.
        boolean laidOut = parts.length > 3 && parts[2].split("=").length > 1;
        //跳转商品详情
        if (result.contains("goods_id") && laidOut) {
            // The contains test matches anywhere in the text, but the id is always the value of
            // the third part.
            String goodsId = result.split("&")[2].split("=")[1];
            String[] re = result.split("&")[3].split("=");
            String reseller;
            // A fourth part such as "r=" splits to just ["r"] because String.split drops trailing
            // empty strings, so reseller becomes "".
            if (re.length > 1) {
                reseller = result.split("&")[3].split("=")[1];
            } else {
                reseller = "";
            }
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("fqr", 1);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("resellerId", reseller);
            startActivity(intent);
            // Finishing means Back from the detail screen skips the scanner.
            finish();
        } else if (result.contains("shop_id") && laidOut) {//跳转店铺详情
            String shopId = result.split("&")[2].split("=")[1];
            String[] re = result.split("&")[3].split("=");
            String reseller;
            if (re.length > 1) {
                reseller = result.split("&")[3].split("=")[1];
            } else {
                reseller = "";
            }
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("fqr", 1);
            intent.putExtra("shop_id", shopId);
            intent.putExtra("resellerId", reseller);
            startActivity(intent);
            finish();
        } else if (result.contains("app=article&act=detail") && laidOut) {//跳转文章详情
            String articleId = result.split("&")[2].split("=")[1];
            String[] re = result.split("&")[3].split("=");
            String reseller = re.length > 1 ? re[1] : "";
            Intent intent = new Intent(this, FoundDetailActivity.class);
            intent.putExtra("fqr", 1);
            intent.putExtra("articleId", articleId);
            intent.putExtra("resellerId", reseller);
            startActivity(intent);
            finish();
        } else if (result.contains("invite_code")) {//扫描邀请码
            // The invite code is the text after the first "invite_code=" and before any second
            // occurrence; laidOut is not required here.
            String inviteCode = result.split("invite_code=")[1];
            Intent intent = getIntent();
            intent.putExtra("inviteCode", inviteCode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (flag == -1) { //扫描快递单号
            Intent intent = getIntent();
            // The raw scanned text goes back unchanged under "shipping", using the intent that
            // started this screen.
            intent.putExtra("shipping", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            LZToast.getInstance(this).showToast("二维码错误");
        }
        // This runs on every branch, including those that have already called finish.
        vibrate();
        // Spotting restarts so that after a wrong code the user can scan again without leaving the
        // screen.
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera error is only logged; the screen stays open with no message to the user.
        Logger.i("xxxx", "打开相机出错");
    }
}
