/*
 * The publish and edit calls take no arguments, and both of their callbacks receive an untyped
 * Object.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface GoodsPublishViewer extends BaseViewer {
    void publish();

    void publishResult(Object o);

    void edit();

    void editResult(Object o);
}
