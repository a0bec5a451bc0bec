// Stand-in for the Tencent LBS search SDK's TencentSearch (a keyed web service not reachable here): answers from the
// small PlaceList, and plans a route as the straight segment between its two ends. Replies are posted to the main
// looper like the real service's callbacks.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.AdInfo;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TencentSearch {

    /** Metres per minute: 30 km/h by car, 5 km/h on foot. */
    private static final double DRIVING_M_PER_MIN = 500, WALKING_M_PER_MIN = 5000 / 60.0;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /** The address and area of the listed place nearest to the point. */
    public <T extends BaseObject> void geo2address(Geo2AddressParam param, HttpResponseListener<T> listener) {
        if (param.location == null) {
            fail(listener, "location is empty");
            return;
        }
        PlaceList.Place place = PlaceList.nearest(param.location);
        Geo2AddressResultObject reply = new Geo2AddressResultObject();
        reply.result = new Geo2AddressResultObject.Result();
        reply.result.address = place.address;
        reply.result.formatted_addresses = new Geo2AddressResultObject.FormattedAddresses();
        reply.result.formatted_addresses.recommend = place.name;
        reply.result.ad_info = new AdInfo(place);
        succeed(listener, reply);
    }

    /** Places whose name, address or area holds the keyword, in the city, nearest to the location first. */
    public <T extends BaseObject> void suggestion(SuggestionParam param, HttpResponseListener<T> listener) {
        if (isEmpty(param.keyword)) {
            fail(listener, "keyword is empty");
            return;
        }
        SuggestionResultObject reply = new SuggestionResultObject();
        for (PlaceList.Place place : find(param.keyword, param.region, param.location, -1)) {
            SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
            data.id = place.id;
            data.title = place.name;
            data.latLng = place.latLng;
            reply.data.add(data);
        }
        succeed(listener, reply);
    }

    /**
     * Places that hold the keyword, inside the region's city or within the nearby radius. A nearby
     * search with autoExtend that finds nothing takes every match, nearest first.
     */
    public <T extends BaseObject> void search(SearchParam param, HttpResponseListener<T> listener) {
        if (isEmpty(param.keyword) || param.boundary == null) {
            fail(listener, "keyword or boundary is empty");
            return;
        }
        List<PlaceList.Place> places;
        if (param.boundary instanceof SearchParam.Region) {
            places = find(param.keyword, ((SearchParam.Region) param.boundary).city, null, -1);
        } else {
            SearchParam.Nearby nearby = (SearchParam.Nearby) param.boundary;
            if (nearby.point == null) {
                fail(listener, "point is empty");
                return;
            }
            places = find(param.keyword, null, nearby.point, nearby.radius);
            if (places.isEmpty() && nearby.autoExtend) {
                places = find(param.keyword, null, nearby.point, -1);
            }
        }
        SearchResultObject reply = new SearchResultObject();
        for (PlaceList.Place place : places) {
            SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
            data.id = place.id;
            data.title = place.name;
            data.address = place.address;
            data.latLng = place.latLng;
            data.ad_info = new AdInfo(place);
            reply.data.add(data);
        }
        succeed(listener, reply);
    }

    /**
     * One route: the straight segment between the two ends, its length, and the time it takes
     * at the driving or walking speed.
     */
    public <T extends BaseObject> void getRoutePlan(RoutePlanningParam param, HttpResponseListener<T> listener) {
        if (!param.checkParams()) {
            fail(listener, "from or to is empty");
            return;
        }
        float distance = (float) TencentLocationUtils.distanceBetween(param.from.latitude, param.from.longitude,
                param.to.latitude, param.to.longitude);
        if (param instanceof DrivingParam) {
            DrivingResultObject reply = new DrivingResultObject();
            DrivingResultObject.Route route = new DrivingResultObject.Route();
            route.distance = distance;
            route.duration = (float) Math.ceil(distance / DRIVING_M_PER_MIN);
            route.polyline.add(param.from);
            route.polyline.add(param.to);
            reply.result.routes.add(route);
            succeed(listener, reply);
        } else {
            WalkingResultObject reply = new WalkingResultObject();
            WalkingResultObject.Route route = new WalkingResultObject.Route();
            route.distance = distance;
            route.duration = (float) Math.ceil(distance / WALKING_M_PER_MIN);
            route.polyline.add(param.from);
            route.polyline.add(param.to);
            reply.result.routes.add(route);
            succeed(listener, reply);
        }
    }

    /** Keyword matches, in the city if one is given, within radius metres of near if radius >= 0. */
    private static List<PlaceList.Place> find(String keyword, String city, final LatLng near, int radius) {
        List<PlaceList.Place> found = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.PLACES) {
            String text = place.name + place.address + place.city + place.district;
            if (!text.contains(keyword) || !sameCity(place.city, city)
                    || radius >= 0 && place.distanceTo(near) > radius) {
                continue;
            }
            found.add(place);
        }
        if (near != null) {
            found.sort(Comparator.comparingDouble(p -> p.distanceTo(near)));
        }
        return found;
    }

    /** "北京" and "北京市" are the same city; no city given matches every city. */
    private static boolean sameCity(String placeCity, String city) {
        if (isEmpty(city)) {
            return true;
        }
        String a = placeCity.replaceAll("市$", "");
        String b = city.replaceAll("市$", "");
        return a.equals(b);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseObject> void succeed(final HttpResponseListener<T> listener, final BaseObject reply) {
        reply.message = "query ok";
        handler.post(() -> listener.onSuccess(200, (T) reply));
    }

    private void fail(final HttpResponseListener<?> listener, final String message) {
        handler.post(() -> listener.onFailure(400, message, new IllegalArgumentException(message)));
    }
}
