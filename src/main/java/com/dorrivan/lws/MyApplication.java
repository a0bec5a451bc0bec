package com.dorrivan.lws;

import android.app.Application;
import android.content.Context;

/**
 * The application. Holds the application context for the static helpers; the SDKs are set up
 * later by SdkInitializer, once the user has accepted the privacy terms.
 */
public class MyApplication extends Application {

    /**
     * False until the splash screen has been shown once in this process.
     */
    public static boolean isStarted = false;

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
