/*
 * Form for adding or editing a withdrawal bank account, chosen by the "type" extra: "1" adds, and
 * "2" edits the Bank passed as "bank" and fills the fields from it. Submit validates, copies the
 * trimmed text into the Bank and calls addBank or editBank, which forward it to the injected
 * BankPresenter. The presenter calls back addResult or editResult, which toast and finish the
 * screen.
 */
package com.calravel.chaguli.ui.activity.me;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.me.Bank;
import com.calravel.chaguli.mvp.interactor.me.BankInteractor;
import com.calravel.chaguli.mvp.presenter.me.BankPresenter;
import com.calravel.chaguli.mvp.viewer.me.AddBankViewer;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class AddBankActivity extends BaseActivity implements AddBankViewer {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank_branch)
    EditText bankBranch;
    @BindView(R.id.bank_card)
    EditText bankCard;
    /**
     * Must be supplied: switching on a null String throws NullPointerException; a value other than
     * "1" or "2" sets no title and makes submit send nothing.
     */
    private String type;
    private Bank bank;

    @AIPresenter(interactor = BankInteractor.class, presenter = BankPresenter.class)
    BankPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        bank = (Bank) getIntent().getSerializableExtra("bank");
        switch (type) {
            case "1":
                initTitle("添加提现账户");
                break;
            case "2":
                initTitle("修改提现账户");
                // Edit mode reads the passed Bank, so the "bank" extra is required when type is
                // "2".
                name.setText(bank.getName());
                bankName.setText(bank.getBank_name());
                bankBranch.setText(bank.getBranch_name());
                bankCard.setText(bank.getCard_number());
                mobile.setText(bank.getMobile());
                break;
        }
    }

    @OnClick(R.id.submit_btn)
    public void onClick(){
        if (check()){
            // Made only when adding; when editing, the passed Bank is updated in place and sent
            // back.
            if (bank == null){
                bank = new Bank();
            }
            bank.setBank_name(bankName.getText().toString().trim());
            bank.setBranch_name(bankBranch.getText().toString().trim());
            bank.setCard_number(bankCard.getText().toString().trim());
            bank.setName(name.getText().toString().trim());
            bank.setMobile(mobile.getText().toString().trim());

            // The Bank is filled before this switch, so with an unknown type the object changes
            // but no request is made.
            switch (type) {
                case "1":
                    addBank();
                    break;
                case "2":
                    editBank();
                    break;
            }
        }
    }

    /**
     * Validation order differs from the layout order: bank name, card number, branch, holder name,
     * mobile; only the first empty field gets a toast.
     */
    private boolean check(){
        boolean flag = true;
        if (TextUtils.isEmpty(bankName.getText().toString())){
            flag = false;
            LZToast.getInstance(context).showToast("请输入银行名称");
        }else if (TextUtils.isEmpty(bankCard.getText().toString())){
            flag = false;
            LZToast.getInstance(context).showToast("请输入银行卡卡号");
        }else if (TextUtils.isEmpty(bankBranch.getText().toString())){
            flag = false;
            LZToast.getInstance(context).showToast("请输入开户支行");
        }else if (TextUtils.isEmpty(name.getText().toString())){
            flag = false;
            LZToast.getInstance(context).showToast("请输入开户姓名");
        }else if (TextUtils.isEmpty(mobile.getText().toString())){
            flag = false;
            LZToast.getInstance(context).showToast("手机号码不能为空");
        }
        return flag;
    }

    @Override
    public void addBank() {
        presenter.addBank(bank);
    }

    @Override
    public void editBank() {
        presenter.editBank(bank);
    }

    @Override
    public void addResult(Bank bank) {
        // Closing the screen sets no result, so the caller gets no data back from here.
        LZToast.getInstance(context).showToast("添加成功");
        finish();
    }

    @Override
    public void editResult(Bank bank) {
        LZToast.getInstance(context).showToast("修改成功");
        finish();
    }
}
