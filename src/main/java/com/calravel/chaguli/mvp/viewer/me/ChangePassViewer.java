/*
 * Declares LoadChange with no arguments and ChangeResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface ChangePassViewer extends BaseViewer{
    void ChangeResult(Object object);

    void LoadChange();
}
