/*
 * Carries profile edits as strings through setters: nick_name, sex, the three birth date parts and
 * avatar. With no getters, the values are read only by field access.
 */
package com.calravel.chaguli.model.me;

public class UserCondition {

    private String nick_name;
    private String sex;
    /**
     * Each birth part is set on its own, so one can be changed while the others stay null.
     */
    private String birth_year;
    private String birth_month;
    private String birth_day;
    private String avatar;

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirth_year(String birth_year) {
        this.birth_year = birth_year;
    }

    public void setBirth_month(String birth_month) {
        this.birth_month = birth_month;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
