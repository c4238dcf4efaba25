/*
 * Holds one user profile: identity fields, sex, a birth date split into year, month and day,
 * invite_code, sign, three balance strings and a linked Shop. Avatar, sex, the birth parts and
 * shop have setters so a loaded User can be edited in place, while id, the names, mobile,
 * invite_code, sign and the balances are read-only.
 */
package com.calravel.chaguli.model.me;

import com.calravel.chaguli.model.shop.Shop;

public class User {

    private String id;
    private String name;
    private String nick_name;
    private String mobile;
    private String avatar;
    private String sex;
    /**
     * The birth date is three separate strings, so no check ties a day to its month or year; a day
     * of 31 in a 30-day month is stored as given.
     */
    private String birth_year;
    private String birth_month;
    private String birth_day;
    private String invite_code;
    private String sign;
    private String money;
    private String commission;
    private String integral;
    /**
     * shop stays null until setShop or field-level filling supplies one, so getShop can return
     * null.
     */
    private Shop shop;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth_year() {
        return birth_year;
    }

    public void setBirth_year(String birth_year) {
        this.birth_year = birth_year;
    }

    public String getBirth_month() {
        return birth_month;
    }

    public void setBirth_month(String birth_month) {
        this.birth_month = birth_month;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getSign() {
        return sign;
    }

    public String getMoney() {
        return money;
    }

    public String getCommission() {
        return commission;
    }

    public String getIntegral() {
        return integral;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }
}
