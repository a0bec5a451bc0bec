// Stand-in for the Tencent location SDK's TencentLocationManager (positioning needs a device): reports the position
// set in the system properties lws.location.lat / lws.location.lng (default: central Beijing) to each listener at
// the interval asked for, on the looper given or the main looper.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private final Map<TencentLocationListener, Handler> handlers = new HashMap<>();
    private TencentLocation lastLocation;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.getMainLooper());
    }

    /**
     * Starts reporting to the listener: the first fix at once (posted), then one per interval.
     * Returns 0, the code for success.
     */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                TencentLocation location = currentLocation();
                lastLocation = location;
                listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
                if (request.getInterval() > 0 && updates.get(listener) == this) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        };
        updates.put(listener, tick);
        handlers.put(listener, handler);
        handler.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        Handler handler = handlers.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    /** The last fix reported to any listener, or null before the first. */
    public TencentLocation getLastKnownLocation() {
        return lastLocation;
    }

    private static TencentLocation currentLocation() {
        return new Fix(Double.parseDouble(System.getProperty("lws.location.lat", "39.908692")),
                Double.parseDouble(System.getProperty("lws.location.lng", "116.397477")), System.currentTimeMillis());
    }

    /** A still, 10 m accurate GPS fix. */
    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final long time;

        Fix(double latitude, double longitude, long time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.time = time;
        }

        public String getProvider() {
            return "gps";
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAltitude() {
            return 0;
        }

        public float getAccuracy() {
            return 10f;
        }

        public float getBearing() {
            return 0f;
        }

        public float getSpeed() {
            return 0f;
        }

        public long getTime() {
            return time;
        }
    }
}
