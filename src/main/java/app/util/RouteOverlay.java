/*
 * Plans a walking or driving route between two points through the map search service. It draws the
 * route as an arrowed polyline with a label marker showing distance and expected duration, and
 * reports the totals to a ResultCallback. A search first records the endpoints and the requested
 * straight-line distance in fields. The asynchronous response handlers read those fields, fill
 * routePoints, routeDistance and routeDuration, and then call drawRoute, which reads the same
 * fields to place the label. Walking searches under STRAIGHT_LINE_LIMIT skip the network. The map
 * holds at most one route line, one label marker and one location marker from an instance at a
 * time.
 */
package app.util;

import android.content.Context;

import com.dorrivan.lws.R;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {

    /**
     * Walking searches whose requested distance is below this value skip the route request and
     * report zero totals.
     */
    public static final int STRAIGHT_LINE_LIMIT = 100;

    public Context context;
    public TencentMap map;
    public Marker locationMarker;
    public Marker distanceMarker;

    public LatLng[] endpoints = new LatLng[2]; //记录上一次查询路线的起终点坐标

    public String distanceText;
    public String durationText = "";
    public String infoText = "";

    public Polyline routeLine;
    /**
     * Totals of the last handled result. drawRoute reads these when it builds the label, so they
     * must be set before it is called.
     */
    public double routeDistance = 0;
    public long routeDuration = 0;
    /**
     * Point list reused for each drawn route: it holds the route's polyline with the start and end
     * points added at its two ends.
     */
    public List<LatLng> routePoints = new ArrayList<LatLng>();
    /**
     * Straight-line distance of the latest search. Response handlers read this field, so a newer
     * search changes what an older response shows.
     */
    public double requestDistance = 0;

    public RouteOverlay(Context context, TencentMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * Sums distance and duration over the routes of a walking result. It draws each route that has
     * points in turn, so the last one drawn stays on the map, then reports the totals. A route
     * with no polyline ends the loop, and the totals stop there. With routes of 1200 and 800 and a
     * shorter requested distance, the first drawing labels 1200 and the second labels 2000.
     */
    private void handleWalkingResult(double requestDistance, WalkingResultObject baseObject, ResultCallback callback, boolean showRouteLine, boolean flyCameraToRoute) {
        float distance = 0;
        long duration = 0;
        if (baseObject != null && baseObject.result != null && baseObject.result.routes != null && baseObject.result.routes.size() > 0) {
            for (int i = 0; i < baseObject.result.routes.size(); i++) {
                WalkingResultObject.Route route = baseObject.result.routes.get(i);
                // 计算路线总距离和时间
                distance = distance + route.distance;
                duration = (long) (duration + route.duration);
                // 计算路线点串
                if (route.polyline == null || route.polyline.size() == 0) {
                    break;
                }
                routePoints.clear();
                routePoints.addAll(route.polyline);
                // Adding the queried start and end around the planned points makes the drawn line
                // reach both queried positions.
                if (routePoints.size() > 0) {
                    routePoints.add(0, endpoints[0]);
                    routePoints.add(endpoints[1]);
                }
                routeDistance = distance;
                routeDuration = duration;
                drawRoute(showRouteLine, flyCameraToRoute);
            }
        } else {
            if (routeLine != null) {
                routeLine.remove();
            }
            // With no routes, the zero route values make the marker fall back to the requested
            // distance and an estimated duration.
            showDistanceMarker(requestDistance, endpoints[0], 0, 0);
        }
        // These are also the final values when no route came back, in which case both stay 0.
        routeDistance = distance;
        routeDuration = duration;
        if (callback != null) {
            // The third argument is false here even when there were no routes; only the
            // request-failure paths pass true.
            callback.onResult(distance, duration, false);
        }
    }

    /**
     * Follows the same request flow as searchWalkingRoute but always queries the driving planner,
     * with no straight-line shortcut. The response is handled inline and frames the route with the
     * points passed in, not with the endpoints field.
     */
    public void searchDrivingRoute(final double requestDistance, final LatLng[] points, final ResultCallback callback, final boolean showRouteLine, final boolean flyCameraToRoute) {

        if (points[0] == null || points[1] == null) {
            return;
        }
        // Without a camera flight, the search runs only when endpoints are already recorded and
        // differ from points. Because && binds tighter than ||, it returns early if either
        // endpoint is null or if all four coordinates are equal. A search with a camera flight
        // always runs.
        if (!flyCameraToRoute) {
            if (endpoints[0] == null || endpoints[1] == null
                    || endpoints[0].latitude == points[0].latitude && endpoints[1].latitude == points[1].latitude
                    && endpoints[0].longitude == points[0].longitude && endpoints[1].longitude == points[1].longitude) {
                return;
            }
        }
        // Cloning the array means later writes into the caller's array do not change the recorded
        // endpoints; the LatLng objects themselves are shared.
        endpoints = points.clone();
        this.requestDistance = requestDistance;

        DrivingParam param = new DrivingParam(points[0], points[1]);
        param.roadType(DrivingParam.RoadType.ON_MAIN_ROAD_BELOW_BRIDGE);
        TencentSearch tencentSearch = new TencentSearch(context);
        tencentSearch.getRoutePlan(param, new HttpResponseListener<DrivingResultObject>() {

            @Override
            public void onSuccess(int statusCode, DrivingResultObject baseObject) {
                // A null body is treated like a failure: the callback gets zero totals with true,
                // and the overlays are left as they were.
                if (baseObject == null) {
                    if (callback != null) {
                        callback.onResult(0, 0, true);
                    }
                    return;
                }

                float distance = 0;
                long duration = 0;
                if (baseObject.result != null && baseObject.result.routes != null && baseObject.result.routes.size() > 0) {
                    for (int i = 0; i < baseObject.result.routes.size(); i++) {
                        DrivingResultObject.Route route = baseObject.result.routes.get(i);
                        // 计算路线总距离和时间
                        distance = distance + route.distance;
                        duration = (long) (duration + route.duration);
                        // 计算路线点串
                        if (route.polyline == null || route.polyline.size() == 0) {
                            break;
                        }
                        routePoints.clear();
                        routePoints.addAll(route.polyline);
                        if (routePoints.size() > 0) {
                            routePoints.add(0, points[0]);
                            routePoints.add(points[1]);
                        }
                        routeDistance = distance;
                        routeDuration = duration;
                        drawRoute(showRouteLine, flyCameraToRoute);
                    }
                } else {
                    if (routeLine != null) {
                        routeLine.remove();
                    }
                    // Reads the field rather than the captured argument, so if a newer search has
                    // started, its requested distance is used.
                    showDistanceMarker(RouteOverlay.this.requestDistance, points[0], 0, 0);
                }

                // Final totals over all routes of this result.
                routeDistance = distance;
                routeDuration = duration;
                if (callback != null) {
                    callback.onResult(distance, duration, false);
                }
            }

            // Request errors report zero totals with true and leave the map unchanged.
            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onResult(0, 0, true);
                }
            }
        });
    }

    /**
     * Requests a walking route between points[0] and points[1] under the same duplicate-endpoint
     * rule as searchDrivingRoute, and hands the reply to handleWalkingResult.
     */
    public void searchWalkingRoute(final double requestDistance, final LatLng[] points, final ResultCallback callback, final boolean showRouteLine, final boolean flyCameraToRoute) {
        if (points[0] == null || points[1] == null) {
            return;
        }
        if (!flyCameraToRoute) {
            if (endpoints[0] == null || endpoints[1] == null
                    || endpoints[0].latitude == points[0].latitude && endpoints[1].latitude == points[1].latitude
                    && endpoints[0].longitude == points[0].longitude && endpoints[1].longitude == points[1].longitude) {
                return;
            }
        }
        endpoints = points.clone();
        this.requestDistance = requestDistance;

        // Below the limit no route is requested. The line is removed, the label shows the
        // requested distance, and the callback gets zero totals with false. A requested distance
        // of 80 takes this path and, being under 100, shows only the arrival text.
        if (requestDistance < STRAIGHT_LINE_LIMIT) {
            handleWalkingResult(requestDistance, null, callback, showRouteLine, flyCameraToRoute);
            return;
        }

        RoutePlanningParam param = new WalkingParam();
        param.from(points[0]);
        param.to(points[1]);

        TencentSearch tencentSearch = new TencentSearch(context);
        Logger.logInfo("TAG", "checkParams:" + param.checkParams());
        tencentSearch.getRoutePlan(param, new HttpResponseListener<WalkingResultObject>() {

            @Override
            public void onSuccess(int statusCode, WalkingResultObject baseObject) {
                if (baseObject == null) {
                    Logger.logInfo("TAG", "baseObject为空");
                    if (callback != null) {
                        callback.onResult(0, 0, true);
                    }
                    return;
                }
                // Passes the field value, which a newer search may already have replaced.
                handleWalkingResult(RouteOverlay.this.requestDistance, baseObject, callback, showRouteLine, flyCameraToRoute);

                Logger.logInfo("TAG", "message:" + baseObject.message);
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                //异常处理
                Logger.logInfo("TAG:", statusCode + "  " + message);
                if (callback != null) {
                    callback.onResult(0, 0, true);
                }
            }
        });
    }

    /**
     * Removes the route line and the label marker from the map. The location marker and the field
     * references are kept.
     */
    public void clearOverlays() {
        if (distanceMarker != null) {
            distanceMarker.remove();
        }
        if (routeLine != null) {
            routeLine.remove();
        }
    }

    /**
     * Records endpoints without searching. A later search with flyCameraToRoute false needs them
     * set, and is skipped when its points match them.
     */
    public void setEndpoints(LatLng[] points) {
        this.endpoints = points.clone();
    }

    /**
     * Draws routePoints and then refreshes the label at endpoints[0] from the routeDistance and
     * routeDuration fields. Returns false and draws nothing when there are no points. With
     * showRouteLine false, the existing line is left as it is.
     */
    public boolean drawRoute(boolean showRouteLine, boolean flyCameraToRoute) {
        if (routePoints == null || routePoints.size() == 0) {
            return false;
        }
        if (showRouteLine) {
            if (routeLine != null) {
                routeLine.remove();
            }
            routeLine = map.addPolyline(new PolylineOptions()
                    .addAll(routePoints)
                    .lineCap(true)
                    .color(context.getResources().getColor(R.color.colorBlueLight))
                    .arrow(true)
                    .arrowSpacing(200)
                    .arrowTexture(BitmapDescriptorFactory.fromAsset("color_arrow_texture.png")));
        }
        if (flyCameraToRoute) {
            fitRouteBounds();
        }
        showDistanceMarker(requestDistance, endpoints[0], routeDistance, routeDuration);
        return true;
    }

    /**
     * Replaces the location marker with a centered, non-clickable icon at the given position. Its
     * z-index of 2 keeps it under the label marker at 3.
     */
    public void showLocationMarker(LatLng currentGeoPoint) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MarkerIcons.createLocationBitmap(context));
        MarkerOptions options = new MarkerOptions();
        options.icon(bitmap);
        options.anchor(0.5f, 0.5f);
        options.position(currentGeoPoint);

        if (null != locationMarker)
            locationMarker.remove();
        locationMarker = map.addMarker(options);
        locationMarker.setZIndex(2);
        locationMarker.setClickable(false);
    }

    /**
     * Builds infoText from a distance and a duration and shows it as a centered label marker at
     * the given position, replacing the previous one. The route distance replaces the requested
     * one unless it is 0 or shorter: a request of 900 with a route of 1200 shows 1200, and with a
     * route of 700 shows 900.
     */
    public void showDistanceMarker(double distance, LatLng currentGeoPoint, double routeDistance, double routeDuration) {
        if (routeDistance != 0 && !(routeDistance < distance)) {
            distance = routeDistance;
        }

        // A duration of 0 means no route value, so a text estimated from the distance is used
        // instead. Under 60 the duration is shown as minutes. Otherwise it is shown as hours from
        // a double division, so 90 shows "1.5小时" and 120 shows "2.0小时".
        if (routeDuration == 0) {
            durationText = CommonUtils.formatDuration(distance, 1);
        } else if (routeDuration < 60) {
            durationText = routeDuration + "分钟";
        } else {
            durationText = routeDuration / 60 + "小时";
        }

        // Under 100 only the arrival text is shown and distanceText keeps its previous value. For
        // example, 456 is shown as "456米" and 1234 as "1.2公里".
        if (distance < 100) {
            infoText = "到达工作地附近";
        } else if (distance < 1000) {
            distanceText = String.format("%.0f米", distance);
            infoText = "距离:" + distanceText + "，预计" + durationText + "到达";
        } else {
            distanceText = String.format("%.1f", distance / 1000) + "公里";
            infoText = "距离:" + distanceText + "，预计" + durationText + "到达";
        }

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(MarkerIcons.createLabelBitmap(context, infoText, false));
        MarkerOptions options = new MarkerOptions();
        options.icon(bitmap);
        options.anchor(0.5f, 0.5f);
        options.position(currentGeoPoint);

        if (null != distanceMarker)
            distanceMarker.remove();
        distanceMarker = map.addMarker(options);
        distanceMarker.setZIndex(3);
    }

    /**
     * 调整地图显示范围适应路线
     */
    private void fitRouteBounds() {
        LatLngBounds bounds = LatLngBounds.builder()
                .include(routePoints)
                .build();
        // The padding of 150 keeps the ends of the route away from the edges of the map view.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
    }

}
