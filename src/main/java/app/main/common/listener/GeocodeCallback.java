package app.main.common.listener;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Result of looking up the address of a map point.
 */
public interface GeocodeCallback {

    /**
     * @param name    the place's name, shown on the map
     * @param address the full address
     * @param latLng  the point looked up
     * @param adCode  the area code
     */
    void onAddressResolved(String name, String address, LatLng latLng, String adCode);

    void onError(int code, String msg, Object obj);
}
