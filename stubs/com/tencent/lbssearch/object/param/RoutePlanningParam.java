// Stand-in for the Tencent LBS search SDK's route query base (the web service is not reachable here).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class RoutePlanningParam {

    public LatLng from;
    public LatLng to;

    public RoutePlanningParam from(LatLng from) {
        this.from = from;
        return this;
    }

    public RoutePlanningParam to(LatLng to) {
        this.to = to;
        return this;
    }

    /** True when both ends are set. */
    public boolean checkParams() {
        return from != null && to != null;
    }
}
