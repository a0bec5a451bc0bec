/*
 * Rotates a map marker to follow the device's compass heading, read from the orientation sensor
 * and adjusted for screen rotation. Callers register with startListening, attach a marker with
 * setMarker and unregister with stopListening. Sensor events closer than 100 ms to the last
 * handled one are dropped, and headings within 3 degrees of the last one are ignored. The marker
 * is also moved to AppConstants.currentLocation at most once every 10 seconds.
 */
package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MarkerRotationListener implements SensorEventListener {

    /**
     * Minimum gap in milliseconds between handled sensor events.
     */
    public final int sampleIntervalMs = 100;

    public long lastSensorTime = 0;
    public long lastMarkerUpdate = 0;

    public SensorManager sensorManager;
    public Sensor sensor;
    public Marker marker;
    public Context context;
    /**
     * Last accepted heading in degrees, kept within -180 to 180; starts at 0.
     */
    public float heading;

    public MarkerRotationListener(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * Maps the display rotation to degrees added to the sensor azimuth. ROTATION_270 maps to -90,
     * not 270, and unknown values fall back to 0.
     */
    public static int getScreenRotation(Context context) {
        //用于获取手机当前的方向
        int orientation = ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getRotation();
        switch (orientation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            case Surface.ROTATION_0:
                return 0;
            default:
                return 0;
        }
    }

    public void startListening() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void stopListening() {
        sensorManager.unregisterListener(this, sensor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //限制采样间隔
        if (System.currentTimeMillis() - lastSensorTime < sampleIntervalMs) {
            return;
        }

        // lastSensorTime is set whenever an event is handled. Events that return early as noise do
        // not restart the 100 ms window.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Worked: azimuth 350 with rotation 90 gives 440 % 360 = 80. Azimuth 300 with no
            // rotation stays 300 and becomes -60 below, so the stored heading stays within -180 to
            // 180.
            float newHeading = (event.values[0] + getScreenRotation(context)) % 360;
            if (newHeading > 180) {
                newHeading -= 360;
            } else if (newHeading < -180) {
                newHeading += 360;
            }

            //与上次朝向的角度差太小，噪点
            if (Math.abs(heading - newHeading) < 3) {
                return;
            }

            // A NaN heading passes the noise check, because comparisons with NaN are false, so it
            // is stored as 0 instead.
            heading = Float.isNaN(newHeading) ? 0f : newHeading;

            if (marker != null) {
                // The marker turns opposite to the heading: heading 80 gives 280, and heading -60
                // gives 420.
                marker.setRotation(360 - heading);
                if (AppConstants.currentLocation != null) {
                    //每隔10秒刷新一次
                    if (System.currentTimeMillis() - lastMarkerUpdate <= 10 * 1000) {
                        // Returning here still records lastSensorTime, as the rotation was applied.
                        lastSensorTime = System.currentTimeMillis();
                        return;
                    }
                    // Reached only when a current location is known and more than 10 s have passed
                    // since the last move. The first such event moves the marker, because
                    // lastMarkerUpdate starts at 0.
                    marker.setPosition(AppConstants.currentLocation);
                    lastMarkerUpdate = System.currentTimeMillis();
                }
            }

            // Reached even when no marker is set, so the heading is still tracked and the throttle
            // window still advances.
            lastSensorTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
