/*
 * Fetches the comment list and deletes a comment by a cmt_id string, each with its own callback;
 * this interface extends nothing.
 */
package com.calravel.chaguli.mvp.viewer.community;

import com.calravel.chaguli.model.community.FoundComment;

import java.util.List;

public interface FoundCommentViewer {
    void getCommentList();

    void getResult(List<FoundComment> comments);

    void delComment(String cmt_id);

    void delResult(Object o);
}
