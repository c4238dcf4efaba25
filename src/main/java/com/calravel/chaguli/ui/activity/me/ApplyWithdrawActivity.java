/*
 * Lets the user ask to withdraw commission: it shows the commission balance, lets them pick a
 * payout account from BankListActivity, checks the typed amount and sends the request through
 * WithdrawPresenter. The shared WithdrawCondition collects the account id in onActivityResult and
 * the amount on submit. Users with a shop submit straight away. Other users first go through
 * presenter.checkWithdraw, and checkResult then either submits or shows a dialog asking them to
 * buy a set product first. check() treats a visible account summary as proof that an account was
 * chosen, and applyResult closes the screen after a successful request.
 */
package com.calravel.chaguli.ui.activity.me;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.me.WithdrawBefore;
import com.calravel.chaguli.model.me.WithdrawCondition;
import com.calravel.chaguli.mvp.interactor.me.WithdrawInteractor;
import com.calravel.chaguli.mvp.presenter.me.WithdrawPresenter;
import com.calravel.chaguli.mvp.viewer.me.WithdrawViewer;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class ApplyWithdrawActivity extends BaseActivity implements WithdrawViewer {

    @AIPresenter(interactor = WithdrawInteractor.class, presenter = WithdrawPresenter.class)
    WithdrawPresenter presenter;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.choose_acount_tv)
    TextView chooseAcountTv;

    @BindView(R.id.acount_show)
    TextView acountShow;

    @BindView(R.id.withdraw_money)
    EditText withdrawMoney;

    /**
     * Id of the account returned by the picker, also copied into condition.
     */
    private String acountId;
    /**
     * Kept as a field so the dialog's button listeners can dismiss it.
     */
    private AlertView dialog;
    /**
     * Product returned by the pre-check, read later by the dialog's submit listener to open its
     * detail page.
     */
    private Goods goods;

    @Override
    public int _ContentView() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    public void initView() {
        initTitle("申请提现");
        // The same commission value is the upper limit that check() compares the amount against.
        money.setText("¥ " + UserManager.getInstance().getUser().getCommission());
    }

    @OnClick({R.id.submit_btn, R.id.acount_choose_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acount_choose_view:
                Intent intent = new Intent(getContext(), BankListActivity.class);
                // With "choose" set to "1", BankListActivity returns the tapped account via
                // setResult instead of opening the account editor.
                intent.putExtra("choose", "1");
                startActivityForResult(intent, CHOOSE_ACOUNT);
                break;
            case R.id.submit_btn:
                //申请提现
                condition.setWithdraw_money(withdrawMoney.getText().toString());
                if (check()) {
                    // Users with a shop skip the purchase pre-check.
                    if (UserManager.getInstance().getUser().getShop() != null) {
                        applyWithdraw();
                    } else {
                        beforeWithdraw();
                    }
                }
                break;
        }
    }

    private boolean check() {

        if (TextUtils.isEmpty(withdrawMoney.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入提现金额");
            return false;
        }
        // Both "0" and "0.00" parse to zero and are rejected here, as is a lone ".".
        if (".".equals(withdrawMoney.getText().toString()) || Float.valueOf(withdrawMoney.getText().toString()) == 0) {
            LZToast.getInstance(context).showToast("提现金额不合法");
            return false;
        }
        // The comparison is done as floats, e.g. with commission "100.00", an input of "100.01" is
        // rejected and "100" passes.
        if (Float.valueOf(withdrawMoney.getText().toString()) != 0 && Float.valueOf(withdrawMoney.getText().toString()) > Float.valueOf(UserManager.getInstance().getUser().getCommission())) {
            LZToast.getInstance(context).showToast("超过可提现金额");
            return false;
        }
        // The account summary only becomes visible in onActivityResult, so GONE here means no
        // account has been picked yet.
        if (acountShow.getVisibility() == View.GONE) {
            LZToast.getInstance(context).showToast("请选择提现账户");
            return false;
        }
        return true;
    }

    @Override
    public void applyWithdraw() {
        presenter.withdrawApply(condition);
    }

    @Override
    public void beforeWithdraw() {
        presenter.checkWithdraw();
    }

    @Override
    public void applyResult(Object result) {
        LZToast.getInstance(context).showToast("申请提现成功");
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void checkResult(WithdrawBefore withdrawBefore) {
        // A null pre-check result does nothing: there is no dialog and no submission.
        if (withdrawBefore != null) {
            //商品
            goods = withdrawBefore.getGoods();
            //判断是否包含指定商品
            if (withdrawBefore.getBuy() == 0) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View dialogView = layoutInflater.inflate(R.layout.goods_dialog, null, false);
                Button submit = (Button) dialogView.findViewById(R.id.submit_btn);
                Button cancel = (Button) dialogView.findViewById(R.id.cancel_btn);
                TextView memo = (TextView) dialogView.findViewById(R.id.memo);
                TextView description = (TextView) dialogView.findViewById(R.id.description);
                TextView name = (TextView) dialogView.findViewById(R.id.name);
                ImageView img = (ImageView) dialogView.findViewById(R.id.img);
                String price = goods.getPrice();
                // The price goes inside a font tag that Html.fromHtml renders in red on the next
                // line.
                String content = "暂不能申请提现，请先<font color='#b60c0c'>消费" + price + "元指定商品</font>后，再提交申请。";
                memo.setText(Html.fromHtml(content));
                name.setText(goods.getName());
                // A null or empty picture URL falls back to the default image.
                if (goods.getDefault_pic() != null && !goods.getDefault_pic().equals("")) {
                    Glide.with(context).load(goods.getDefault_pic()).centerCrop().into(img);
                } else {
                    img.setImageResource(R.mipmap.default_im);
                }
                // The AlertView gets no title, message or buttons, only the inflated custom view,
                // and it can be cancelled.
                dialog = new AlertView(null, null, null, null, null, getContext(), AlertView.Style.Alert, null).addExtView(dialogView).setCancelable(true);
                // Opening the product also finishes this screen, so the entered amount and chosen
                // account are not kept.
                submit.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goods.getId());
                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                });
                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                applyWithdraw();
            }
        }
    }

    /**
     * Request code that onActivityResult matches to the account picker.
     */
    private final int CHOOSE_ACOUNT = 1;

    /**
     * One condition object per activity, filled in place by the picker result and by submit.
     */
    private WithdrawCondition condition = new WithdrawCondition();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves any earlier selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_ACOUNT://选择账户
                    acountId = data.getStringExtra("acountId");
                    condition.setBank_account_id(acountId);
                    String num = data.getStringExtra("bankNum");
                    // Keeps the last four characters of the card number, e.g. "6222000012345678"
                    // gives "5678".
                    String lastNum = num.substring(num.length() - 4, num.length());
                    String bankName = data.getStringExtra("bankName");
                    String name = data.getStringExtra("name");
                    // Swapping the prompt for the summary also makes check() accept the account.
                    chooseAcountTv.setVisibility(View.GONE);
                    acountShow.setVisibility(View.VISIBLE);
                    acountShow.setText(bankName + " 尾号" + lastNum + " " + name);
                    break;
            }
        }
    }
}
