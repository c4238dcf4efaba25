/*
 * register takes no arguments and its callback receives a User; sendCode takes a mobile string and
 * getCode receives a Code.
 */
package com.calravel.chaguli.mvp.viewer;

import com.calravel.chaguli.model.me.Code;
import com.calravel.chaguli.model.me.User;

public interface RegisterViewer extends BaseViewer {
    void register();

    void registerResult(User user);

    void sendCode(String mobile);

    void getCode(Code code);
}
