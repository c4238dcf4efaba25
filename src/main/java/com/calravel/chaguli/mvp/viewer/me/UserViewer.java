/*
 * Here the action takes input: updateUser gets a UserCondition, and updateResult receives a User
 * model.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.model.me.UserCondition;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface UserViewer extends BaseViewer{

    void updateUser(UserCondition userCondition);

    void updateResult(User user);

}
