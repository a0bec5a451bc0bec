// Stand-in for the Tencent map SDK's gesture listener (native renderer not available); the stand-in MapView calls it from touches.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Touch gestures on the map, in view pixels.
 */
public interface TencentMapGestureListener {

    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    void onMapStable();
}
