/*
 * Three call and callback pairs: getDetail with a FoundDetail, zan with a String result, and
 * sendComment with an int result.
 */
package com.calravel.chaguli.mvp.viewer.community;

import com.calravel.chaguli.model.community.FoundDetail;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface FoundDetailViewer extends BaseViewer {
    void getDetail();

    void detailResult(FoundDetail foundDetail);

    void zan();

    void zanResult(String rt);

    void sendComment();

    void commentResult(int rt);
}
