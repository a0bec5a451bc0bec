/*
 * Bridges the location manager to the map. The map hands over its listener through activate,
 * startLocationUpdates registers this object for updates, and each successful fix is converted to
 * an android Location and passed to that listener. The first successful fix is also cached in
 * lastLatLng and reported once through LocationCallback, which also receives provider status
 * changes. deactivate stops the updates, and getLastLatLng refreshes the cache from the last known
 * location.
 */
package app.util;

import android.content.Context;
import android.location.Location;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class MapLocationSource implements LocationSource, TencentLocationListener {

    public LocationSource.OnLocationChangedListener listener;
    public Context context;
    public LocationCallback callback;
    public LatLng lastLatLng;
    /**
     * Set by the first fix with error 0 and never cleared, so onFirstLatLng fires at most once per
     * instance, even across deactivate and a new start.
     */
    private boolean firstLatLngDelivered;

    public MapLocationSource(Context context) {
        this.context = context;
    }

    public TencentLocation getLastLocation() {
        // 获取最后一次成功的定位结果
        return TencentLocationManager.getInstance(context).getLastKnownLocation();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        listener = onLocationChangedListener;
    }

    public LatLng getLastLatLng() {
        // 获取最后一次成功的定位结果
        TencentLocation location = TencentLocationManager.getInstance(context).getLastKnownLocation();
        if (location != null) {
            // When no last known location exists, the previously cached value is returned, which
            // is null before any fix.
            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        return lastLatLng;
    }

    /**
     * Replaces any earlier callback; updates keep reaching this object until deactivate removes
     * it.
     */
    public void startLocationUpdates(LocationCallback callback) {
        this.callback = callback;
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(4);
        // 请求位置更新
        TencentLocationManager.getInstance(context).requestLocationUpdates(request, this);
    }

    @Override
    public void deactivate() {
        // 停止定位
        TencentLocationManager.getInstance(context).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Fixes with a nonzero error are dropped: no listener call and no first-fix callback.
        if (error == 0) {
            // Copies accuracy, altitude, bearing, position, speed and time into a platform
            // Location, the type the map listener accepts.
            Location location = new Location("TencentLocation");
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setAltitude(tencentLocation.getAltitude());
            location.setBearing(tencentLocation.getBearing());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setSpeed(tencentLocation.getSpeed());
            location.setTime(tencentLocation.getTime());

            // 首次定位成功时回调
            if (!firstLatLngDelivered) {
                firstLatLngDelivered = true;
                lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (callback != null) {
                    callback.onFirstLatLng(lastLatLng);
                }
            }

            // The map listener may still be unset if updates start before activate; such fixes
            // only reach the first-fix callback.
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        if (callback != null) {
            // Only status 1 is reported as enabled; every other value reaches the callback as
            // false.
            callback.onStatusChanged(status == 1, name);
        }
    }

    public interface LocationCallback {
        void onStatusChanged(boolean enabled, String provider);
        void onFirstLatLng(LatLng latLng);
    }
}
