// Stand-in for the Tencent LBS search SDK's reverse-geocoding reply (the web service is not reachable here).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Geo2AddressResultObject extends BaseObject {

    public Result result;

    public static class Result {
        public String address;
        public FormattedAddresses formatted_addresses;
        public AdInfo ad_info;
    }

    public static class FormattedAddresses {
        /** A short name for the point: the nearest place's. */
        public String recommend;
    }
}
