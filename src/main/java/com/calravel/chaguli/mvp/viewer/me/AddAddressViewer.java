/*
 * Pairs add and edit actions, both without arguments, with result methods that receive untyped
 * Object values.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface AddAddressViewer extends BaseViewer{

    void addAddress();

    void addResult(Object object);

    void editAddress();

    void editResult(Object object);


}
