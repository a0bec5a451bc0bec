// Stand-in for the Tencent LBS search SDK's driving route query (the web service is not reachable here).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class DrivingParam extends RoutePlanningParam {

    public DrivingParam(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    public DrivingParam roadType(RoadType roadType) {
        return this;
    }

    public enum RoadType {
        ON_MAIN_ROAD_BELOW_BRIDGE
    }
}
