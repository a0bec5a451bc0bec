/*
 * Keeps one process-wide helper that registers and unregisters broadcast receivers on the
 * application context. On Android 13 and later it registers them as not exported.
 */
package com.dorrivan.lws.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers receivers for the app's own broadcasts (such as "MESSAGE_RECEIVED_ACTION" from the
 * push receiver), not exported to other apps.
 */
public class BroadcastHelper {

    /**
     * Created lazily in the synchronized getInstance, so concurrent first calls get one instance.
     */
    private static BroadcastHelper instance;

    private final Context context;

    private BroadcastHelper(Context context) {
        // The application context is kept, so the long-lived instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastHelper(context);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 (TIRAMISU), dynamic registration takes an export flag, and
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Android throws IllegalArgumentException when the receiver is not currently registered.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
