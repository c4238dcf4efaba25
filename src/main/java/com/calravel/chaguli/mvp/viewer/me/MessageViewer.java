/*
 * Listing takes no argument and delivers Message models; deleting and marking read each take a
 * String id and report back through an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Message;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface MessageViewer extends BaseViewer{

    void MessageList();

    void GetMessage(List<Message> messages);

    void MessageDelete(String id);

    void DeleteResult(Object object);

    void MessageRead(String id);

    void ReadResult(Object object);
}
