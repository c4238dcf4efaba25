/*
 * Stores the running Application in a static field during onCreate(), for singletons that need a
 * Context.
 */
package com.calravel.chaguli.global;

import android.app.Application;

public class TeaApplication extends Application {

    public static TeaApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
