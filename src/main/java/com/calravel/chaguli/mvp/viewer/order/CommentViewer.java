/*
 * Declares a no-argument sendComment and getComment, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.order;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface CommentViewer extends BaseViewer{

    void getComment(Object object);

    void sendComment();
}
