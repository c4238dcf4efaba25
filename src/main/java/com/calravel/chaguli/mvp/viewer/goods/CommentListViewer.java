/*
 * CommentList takes a goods id string, and GetCommentList receives the matching list of Comment
 * objects.
 */
package com.calravel.chaguli.mvp.viewer.goods;

import com.calravel.chaguli.model.goods.Comment;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface CommentListViewer extends BaseViewer {
    void CommentList(String goodsId);

    void GetCommentList(List<Comment> commentList);

}
