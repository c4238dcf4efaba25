/*
 * Marker interface that adds no methods to ABActivityViewer; most viewer interfaces here extend
 * it.
 */
package com.calravel.chaguli.mvp.viewer;

import com.wangjie.androidbucket.mvp.ABActivityViewer;

public interface BaseViewer extends ABActivityViewer {
}
