package com.dorrivan.lws;

import android.app.Application;
import android.content.Context;

import app.util.AppConstants;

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
        // the developer page's switches hold from the restart it asks for
        AppConstants.refresh();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
