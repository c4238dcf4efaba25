/*
 * Pairs a no-argument LoadSuggest with SuggestResult, which takes an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.mvp.viewer.BaseViewer;

public interface SuggestViewer extends BaseViewer{

    void LoadSuggest();

    void SuggestResult(Object object);

}
