/*
 * View contract with a no-argument login call and a callback that receives a User.
 */
package com.calravel.chaguli.mvp.viewer;

import com.calravel.chaguli.model.me.User;

public interface LoginViewer extends BaseViewer {
    void login();

    void loginResult(User user);
}
