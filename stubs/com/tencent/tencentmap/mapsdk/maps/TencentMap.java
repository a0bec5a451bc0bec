// Stand-in for the Tencent map SDK's TencentMap (its renderer is native and does not run here): keeps markers,
// lines, camera and listeners as state, draws nothing, and calls back its click and gesture listeners.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.lbssearch.PlaceList;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView. Screen points and coordinates are converted with the Web Mercator
 * projection (a 256 px world at zoom 0) around the camera target at the view's centre.
 */
public class TencentMap {

    /** Markers within this many pixels of a tap are hit; the highest z-index, then the nearest, wins. */
    private static final int TAP_SLOP_PX = 48;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908692, 116.397477), 10f, 0f, 0f);
    private OnMapClickListener mapClickListener;
    /**
     * This listener is stored but never called, since no base map with places is drawn, unlike the
     * SDK, which reports taps on a base-map place to it.
     */
    private OnMapPoiClickListener poiClickListener;
    private OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    /**
     * Fixes from the source land here but are never drawn or read back, whereas the SDK shows a
     * location dot on the map.
     */
    private Location myLocation;
    private GestureDetector detector;
    private boolean scrolled;

    private final LocationSource.OnLocationChangedListener myLocationListener = location -> myLocation = location;

    TencentMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public void clearAllOverlays() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
    }

    /**
     * Nothing is drawn, so the camera is at its end position at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapPoiClickListener(OnMapPoiClickListener listener) {
        poiClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    /**
     * With "my location" enabled, the source is activated and its fixes are kept by the map.
     */
    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    /**
     * The city of the nearest place in the stand-in's place list.
     */
    public String getCityName(LatLng latLng) {
        return latLng == null ? "" : PlaceList.nearest(latLng).city;
    }

    /**
     * Touches on the MapView: a drag moves the camera, a tap hits the nearest clickable marker
     * or else clicks the map, a double tap zooms in; each gesture also goes to the gesture
     * listeners.
     */
    boolean onTouch(MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    scrolled = false;
                    tell(l -> l.onDown(e.getX(), e.getY()));
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    scrolled = true;
                    double[] p = project(camera.target, camera.zoom);
                    camera = new CameraPosition(unproject(p[0] + dx, p[1] + dy, camera.zoom), camera.zoom, camera.tilt, camera.bearing);
                    tell(l -> l.onScroll(dx, dy));
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                    tell(l -> l.onFling(vx, vy));
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    tell(l -> l.onSingleTap(e.getX(), e.getY()));
                    tap(e.getX(), e.getY());
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    tell(l -> l.onDoubleTap(e.getX(), e.getY()));
                    moveCamera(CameraUpdateFactory.zoomTo(camera.zoom + 1));
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    tell(l -> l.onLongPress(e.getX(), e.getY()));
                }
            });
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tell(l -> l.onUp(event.getX(), event.getY()));
            if (scrolled) {
                scrolled = false;
                tell(l -> l.onMapStable());
            }
        }
        return true;
    }

    /** Calls each gesture listener, over a copy of the list. */
    private void tell(java.util.function.Consumer<TencentMapGestureListener> call) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) {
            call.accept(l);
        }
    }

    private void tap(float x, float y) {
        Marker hit = null;
        double best = 0;
        for (Marker marker : markers) {
            if (!marker.isVisible() || !marker.isClickable() || marker.getPosition() == null) {
                continue;
            }
            float[] s = toScreen(marker.getPosition());
            double d = Math.hypot(s[0] - x, s[1] - y);
            if (d > TAP_SLOP_PX) {
                continue;
            }
            if (hit == null || marker.getZIndex() > hit.getZIndex() || marker.getZIndex() == hit.getZIndex() && d < best) {
                hit = marker;
                best = d;
            }
        }
        if (hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private float[] toScreen(LatLng latLng) {
        double[] c = project(camera.target, camera.zoom);
        double[] p = project(latLng, camera.zoom);
        return new float[]{(float) (p[0] - c[0] + view.getWidth() / 2.0), (float) (p[1] - c[1] + view.getHeight() / 2.0)};
    }

    private LatLng fromScreen(float x, float y) {
        double[] c = project(camera.target, camera.zoom);
        return unproject(c[0] + x - view.getWidth() / 2.0, c[1] + y - view.getHeight() / 2.0, camera.zoom);
    }

    /** World pixel of a point at a zoom (Web Mercator, 256 px at zoom 0). */
    static double[] project(LatLng latLng, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latLng.latitude))));
        double x = (latLng.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng unproject(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    static float clampZoom(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }

    /**
     * This class has no setter for this listener, so camera moves are never reported, unlike the
     * SDK.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapPoiClickListener {
        void onClicked(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
