/*
 * Collects mobile, password, code and invite_code through setters only. With no getters, the
 * values are read by reflection, such as Gson writing each field under its own name.
 */
package com.calravel.chaguli.model;

public class RegisterCondition {

    private String mobile;
    private String password;
    private String code;
    private String invite_code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
