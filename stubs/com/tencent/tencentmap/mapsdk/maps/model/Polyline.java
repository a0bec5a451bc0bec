// Stand-in for the Tencent map SDK's Polyline (native renderer not available): a line's points on a map that draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Polyline {

    private final List<Polyline> owner;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = options.points;
    }

    public void remove() {
        owner.remove(this);
    }
}
