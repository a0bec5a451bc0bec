// Stand-in for the Tencent LBS search SDK's place search query (the web service is not reachable here).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {

    public String keyword;
    public Object boundary;

    public SearchParam() {
    }

    public SearchParam(String keyword, Nearby boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region region) {
        this.boundary = region;
        return this;
    }

    /** Search inside one city. */
    public static class Region {
        public final String city;

        public Region(String city) {
            this.city = city;
        }
    }

    /** Search within a radius around a point; with autoExtend, a search that finds nothing widens. */
    public static class Nearby {
        public LatLng point;
        public int radius = 1000;
        public boolean autoExtend;

        public Nearby point(LatLng point) {
            this.point = point;
            return this;
        }

        public Nearby r(int radius) {
            this.radius = radius;
            return this;
        }

        public Nearby autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
