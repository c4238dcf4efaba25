/*
 * Ties a BaseViewer type to a BaseInteractor type for presenters, adding no behavior of its own.
 */
package com.calravel.chaguli.mvp.presenter;

import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.mvp.viewer.BaseViewer;
import com.wangjie.androidbucket.mvp.ABBasePresenter;

public class BasePresenter<V extends BaseViewer, I extends BaseInteractor> extends ABBasePresenter<V, I> {
}
