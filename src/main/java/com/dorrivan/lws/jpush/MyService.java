package com.dorrivan.lws.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that MainActivity starts once the app may run in the background, so the
 * process (and with it the push and socket connections) is kept alive; restarted by the system
 * if it is killed.
 */
public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
