package com.calravel.chaguli.model.me;

/**
 * Holds a withdrawal amount and a bank account id, both as Strings, so any numeric check on the
 * amount must parse it first. Both stay null until set.
 */
public class WithdrawCondition {
    private String withdraw_money;
    private String bank_account_id;

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public String getBank_account_id() {
        return bank_account_id;
    }

    public void setBank_account_id(String bank_account_id) {
        this.bank_account_id = bank_account_id;
    }
}
