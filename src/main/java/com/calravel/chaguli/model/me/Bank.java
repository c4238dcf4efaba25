/*
 * Serializable bank card record holding the holder name, bank and branch names, card number and
 * mobile, each with a getter and setter.
 */
package com.calravel.chaguli.model.me;

import java.io.Serializable;

public class Bank implements Serializable {

    /**
     * id is read-only, so an instance created in code has a null id until field-level access fills
     * it.
     */
    private String id;
    private String name;
    private String bank_name;
    private String branch_name;
    /**
     * The card number is a String, so leading zeros and long digit runs are kept as entered, with
     * no length or digit check here.
     */
    private String card_number;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
