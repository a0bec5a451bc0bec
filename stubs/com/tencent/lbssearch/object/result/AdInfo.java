// Part of the stand-in for the Tencent LBS search SDK's replies: the administrative area of a place.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.PlaceList;

public class AdInfo {

    public String city;
    public String adcode;

    public AdInfo(PlaceList.Place place) {
        city = place.city;
        adcode = place.adcode;
    }
}
