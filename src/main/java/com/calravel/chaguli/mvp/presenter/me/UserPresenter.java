/*
 * Sends a UserCondition to the interactor to update the user, then casts the callback's result to
 * User and passes it to the viewer's updateResult.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.model.me.UserCondition;
import com.calravel.chaguli.mvp.interactor.me.UserInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.UserViewer;

public class UserPresenter extends BasePresenter<UserViewer, UserInteractor> {

    public void updateUser(UserCondition condition) {
        interactor.updateUser(condition, o -> viewer.updateResult((User) o));
    }

}
