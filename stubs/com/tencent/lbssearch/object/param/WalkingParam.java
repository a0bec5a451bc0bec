// Stand-in for the Tencent LBS search SDK's walking route query (the web service is not reachable here).
package com.tencent.lbssearch.object.param;

public class WalkingParam extends RoutePlanningParam {
}
