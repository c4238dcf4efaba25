/*
 * Pairs a no-argument MeIndex with MeResult, which receives one UserIndex model.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.UserIndex;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface MeViewer extends BaseViewer{

    void MeIndex();

    void MeResult(UserIndex userIndex);
}
