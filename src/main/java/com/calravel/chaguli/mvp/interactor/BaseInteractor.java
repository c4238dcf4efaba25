/*
 * Base for interactors, giving every subclass the builder from VolleyBuilder.getInstance() for its
 * requests.
 */
package com.calravel.chaguli.mvp.interactor;

import com.calravel.chaguli.mvp.api.VolleyBuilder;
import com.wangjie.androidbucket.mvp.ABInteractor;

public class BaseInteractor implements ABInteractor {
    protected VolleyBuilder builder = VolleyBuilder.getInstance();
}
