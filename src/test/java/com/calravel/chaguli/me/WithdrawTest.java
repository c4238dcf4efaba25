/*
 * Covers the withdrawal application and the bank account list. chooseAccount and submit are
 * shared: one picks an account from the bank list and passes the result back to the apply screen,
 * the other types an amount, submits and waits for the toast. Buyers apply from the commission
 * screen and sellers from the shop income screen. A third user is sent to buy a goods first. The
 * amount, account and bank form checks are exercised in their order.
 */
package com.calravel.chaguli.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.factory.FactoryActivity;
import com.calravel.chaguli.ui.activity.factory.IncomeActivity;
import com.calravel.chaguli.ui.activity.me.AddBankActivity;
import com.calravel.chaguli.ui.activity.me.ApplyWithdrawActivity;
import com.calravel.chaguli.ui.activity.me.BankListActivity;
import com.calravel.chaguli.ui.activity.me.CommissionActivity;
import com.calravel.chaguli.ui.activity.me.WithdrawHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply for a withdrawal to the chosen account, bank accounts, and the checks both rest on. */
public class WithdrawTest extends MeAppTest {

    /**
     * Every call goes through meTab(), so it logs the buyer in again and relaunches main.
     */
    private CommissionActivity commission() {
        return open(meTab(), R.id.commission_view, CommissionActivity.class);
    }

    /**
     * Waits for at least row + 1 accounts so the index exists, then clicks it; the bank list must
     * finish on the click.
     */
    private void chooseAccount(ApplyWithdrawActivity apply, int row) {
        BankListActivity banks = open(apply, R.id.acount_choose_view, BankListActivity.class);
        RecyclerView rv = list(banks, R.id.list, row + 1);
        row(rv, row).performClick();
        assertTrue(banks.isFinishing());
        // Robolectric does not deliver an activity result by itself, so the bank list's result
        // intent is handed to the apply screen by hand.
        shadowOf(apply).receiveResult(banks.getIntent(), Activity.RESULT_OK, shadowOf(banks).getResultIntent());
    }

    private static void submit(ApplyWithdrawActivity apply, String amount, String toast) {
        type(apply, R.id.withdraw_money, amount);
        tap(apply, R.id.submit_btn);
        waitForToast(toast);
    }

    @Test
    public void applyForWithdrawalToChosenAccount() {
        CommissionActivity commission = commission();
        ApplyWithdrawActivity apply = open(commission, R.id.apply_withdraw, ApplyWithdrawActivity.class);
        chooseAccount(apply, 0);
        // The chosen account is shown as bank, last four digits and holder.
        assertEquals("中国银行 尾号5678 张三", text(apply, R.id.acount_show));
        submit(apply, "10", "申请提现成功");
        assertTrue(apply.isFinishing());
        // The history now has two rows, the new request first and still under review.
        RecyclerView history = list(open(commission, R.id.withdraw_history, WithdrawHistoryActivity.class), R.id.list, 2);
        assertEquals("提现至中国银行 尾号5678", text(row(history, 0), R.id.title));
        assertEquals("审核中", text(row(history, 0), R.id.withdraw_status));
    }

    /** From 累计收入: a seller withdraws shop income without the purchase check; the income screen follows. */
    @Test
    public void sellerWithdrawsShopIncome() {
        // The seller is logged in with 48.00 expected in the commission view, the same amount the
        // income screen offers for withdrawal.
        FactoryActivity factory = open(meTab(SELLER, "48.00"), R.id.factory, FactoryActivity.class);
        IncomeActivity income = open(factory, R.id.total_income_view, IncomeActivity.class);
        waitUntil(() -> text(income, R.id.can_withdraw_money).equals("¥ 48.00"));
        ApplyWithdrawActivity apply = open(income, R.id.apply_withdraw, ApplyWithdrawActivity.class);
        assertEquals("¥ 48.00", text(apply, R.id.money));
        chooseAccount(apply, 0);
        submit(apply, "20", "申请提现成功");
        // The income screen is opened again to reload it; 48.00 less the 20 withdrawn leaves
        // 28.00.
        View after = open(factory, R.id.total_income_view, IncomeActivity.class).getWindow().getDecorView();
        waitUntil(() -> text(after, R.id.can_withdraw_money).equals("¥ 28.00"));
        // The frozen income is checked alongside, at 50.00.
        assertEquals("¥ 50.00", text(after, R.id.freeze_income));
    }

    @Test
    public void withdrawalWaitsForRequiredPurchase() {
        // This mobile's 20.00 commission is enough for 10, so the dialog comes from the purchase
        // requirement and not from the amount check.
        ApplyWithdrawActivity apply = open(open(meTab("13800000003", "20.00"), R.id.commission_view, CommissionActivity.class),
                R.id.apply_withdraw, ApplyWithdrawActivity.class);
        chooseAccount(apply, 0);
        type(apply, R.id.withdraw_money, "10");
        tap(apply, R.id.submit_btn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = latestDialog();
        assertTrue(text(dialog, R.id.memo).startsWith("暂不能申请提现，请先消费"));
        tap(dialog.findViewById(R.id.submit_btn));
        // The dialog's button opens goods "5" and closes the apply screen.
        assertEquals("5", next(apply, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void withdrawalAmountAndAccountChecks() {
        ApplyWithdrawActivity apply = open(commission(), R.id.apply_withdraw, ApplyWithdrawActivity.class);
        // The checks run in order: empty, then not a valid amount ("0" and "."), then more than
        // the 35.00 available, then no account chosen.
        submit(apply, "", "请输入提现金额");
        submit(apply, "0", "提现金额不合法");
        submit(apply, ".", "提现金额不合法");
        // 35.5 is over the 35.00 available; 35 passes the amount check and fails only for the
        // missing account.
        submit(apply, "35.5", "超过可提现金额");
        submit(apply, "35", "请选择提现账户");
        // Each refusal must leave the apply screen open.
        assertTrue(!apply.isFinishing());
    }

    /**
     * Fills the five fields in form order, taps submit and returns the form, so a form can be
     * filled again after a refusal.
     */
    private static AddBankActivity fill(AddBankActivity form, String bank, String card, String branch, String name, String mobile) {
        type(form, R.id.bank_name, bank);
        type(form, R.id.bank_card, card);
        type(form, R.id.bank_branch, branch);
        type(form, R.id.name, name);
        type(form, R.id.mobile, mobile);
        tap(form, R.id.submit_btn);
        return form;
    }

    @Test
    public void addEditAndDeleteBankAccounts() {
        CommissionActivity commission = commission();
        BankListActivity banks = open(commission, R.id.bank_list, BankListActivity.class);
        // The buyer starts with one account.
        list(banks, R.id.list, 1);
        tapText(decor(banks), "添加");
        AddBankActivity add = fill(next(banks, AddBankActivity.class), "建设银行", "6227001111112222", "杭州支行", "张三", "13800000001");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        back(banks);
        RecyclerView rv = list(banks, R.id.list, 2);
        // The new account's position in the list is not fixed, so it is found by its bank name,
        // and the other row is at 1 - added.
        int added = text(row(rv, 0), R.id.acount_tv).startsWith("建设银行") ? 0 : 1;
        // Only the last four digits of the card number are shown, 2222 here.
        assertEquals("建设银行 尾号2222 张三", text(row(rv, added), R.id.acount_tv));
        row(rv, added).performClick();
        AddBankActivity edit = next(banks, AddBankActivity.class);
        assertEquals("杭州支行", text(edit, R.id.bank_branch));
        fill(edit, "建设银行", "6227009999998888", "西湖支行", "张三", "13800000001");
        waitForToast("修改成功");

        back(banks);
        // After the edit the same row shows the new card's last four digits, 8888.
        waitUntil(() -> text(row(rv, added), R.id.acount_tv).equals("建设银行 尾号8888 张三"));
        // Long-pressing the other row deletes the account the buyer started with.
        row(rv, 1 - added).performLongClick();
        confirm();
        waitForToast("删除成功");
        // A freshly opened list confirms the server kept only the edited account.
        RecyclerView left = list(open(commission, R.id.bank_list, BankListActivity.class), R.id.list, 1);
        assertEquals("建设银行 尾号8888 张三", text(row(left, 0), R.id.acount_tv));
    }

    @Test
    public void bankAccountFormChecks() {
        BankListActivity banks = open(commission(), R.id.bank_list, BankListActivity.class);
        tapText(decor(banks), "添加");
        AddBankActivity form = next(banks, AddBankActivity.class);
        // Each fill empties one field in form order, and each must give that field's own toast.
        fill(form, "", "6227", "b", "n", "m");
        waitForToast("请输入银行名称");
        fill(form, "建设银行", "", "b", "n", "m");
        waitForToast("请输入银行卡卡号");
        fill(form, "建设银行", "6227", "", "n", "m");
        waitForToast("请输入开户支行");
        fill(form, "建设银行", "6227", "b", "", "m");
        waitForToast("请输入开户姓名");
        fill(form, "建设银行", "6227", "b", "n", "");
        waitForToast("手机号码不能为空");
        // With every field filled, the short card number "6227" is refused by the card number
        // check.
        fill(form, "建设银行", "6227", "b", "n", "m");
        waitForToast("请输入正确的银行卡卡号");
        assertTrue(!form.isFinishing());
    }
}
