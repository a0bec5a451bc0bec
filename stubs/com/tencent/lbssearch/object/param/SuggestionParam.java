// Stand-in for the Tencent LBS search SDK's suggestion query (the web service is not reachable here).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SuggestionParam {

    public String keyword;
    /** City the suggestions are limited to; none means everywhere. */
    public String region;
    /** Suggestions nearer this point come first. */
    public LatLng location;

    public SuggestionParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionParam region(String region) {
        this.region = region;
        return this;
    }

    public SuggestionParam location(LatLng location) {
        this.location = location;
        return this;
    }
}
