// Stand-in for the Tencent map SDK's CameraUpdate (native renderer not available): a change to apply to the camera.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

/**
 * Gives the new camera position from the current one and the map's size in pixels.
 */
public abstract class CameraUpdate {

    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
