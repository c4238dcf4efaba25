/*
 * Read-only record of one Invite entry: name, reg_time and avatar, all strings filled only by
 * field-level access.
 */
package com.calravel.chaguli.model.me;

public class Invite {

    private String name;
    private String reg_time;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getAvatar() {
        return avatar;
    }
}
