package com.calravel.chaguli.global;

import android.app.Application;
import android.content.Context;

public class TeaApplication extends Application {

    public static TeaApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * The application context, also when the manifest names another Application class.
     */
    public static Context getContext() {
        if (application != null) return application;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
