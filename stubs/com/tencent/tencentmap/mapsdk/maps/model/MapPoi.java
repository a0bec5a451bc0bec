// Stand-in for the Tencent map SDK's MapPoi (native renderer not available): a tapped place on the base map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MapPoi {

    public LatLng position;
}
