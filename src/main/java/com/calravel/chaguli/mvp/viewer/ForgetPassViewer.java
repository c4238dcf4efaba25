/*
 * sendCode takes a mobile string and getCode receives a Code; ForgetPass takes a RegisterCondition
 * and ForgetResult receives an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer;

import com.calravel.chaguli.model.RegisterCondition;
import com.calravel.chaguli.model.me.Code;

public interface ForgetPassViewer extends BaseViewer {
    void sendCode(String mobile);

    void getCode(Code code);

    void ForgetPass(RegisterCondition condition);

    void ForgetResult(Object result);
}
