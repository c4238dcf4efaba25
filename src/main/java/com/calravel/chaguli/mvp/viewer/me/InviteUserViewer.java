/*
 * Pairs a no-argument getUserList with InviteResult, which receives a list of Invite models.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Invite;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface InviteUserViewer extends BaseViewer{
    void getUserList();

    void InviteResult(List<Invite> invites);

}
