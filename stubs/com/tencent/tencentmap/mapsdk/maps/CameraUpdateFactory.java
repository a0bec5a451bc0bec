// Stand-in for the Tencent map SDK's CameraUpdateFactory (native renderer not available): builds camera changes.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(c.target, TencentMap.clampZoom(zoom), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return position;
            }
        };
    }

    /**
     * Centres the box and takes the largest zoom at which it fits inside the view less the
     * padding on each side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                double[] sw = TencentMap.project(bounds.southwest, 0);
                double[] ne = TencentMap.project(bounds.northeast, 0);
                double spanX = Math.max(ne[0] - sw[0], 1e-9);
                double spanY = Math.max(sw[1] - ne[1], 1e-9);
                double w = Math.max(width - 2 * padding, 1);
                double h = Math.max(height - 2 * padding, 1);
                double zoom = Math.log(Math.min(w / spanX, h / spanY)) / Math.log(2);
                return new CameraPosition(bounds.getCenter(), TencentMap.clampZoom((float) zoom), c.tilt, c.bearing);
            }
        };
    }
}
