// Part of the stand-in for the Tencent LBS search service (a keyed web service not reachable here): the small place
// list that TencentSearch answers from, and TencentMap.getCityName reads.
package com.tencent.lbssearch;

import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class PlaceList {

    /**
     * One named place with its address and administrative area.
     */
    public static class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final String adcode;
        public final LatLng latLng;

        Place(String name, String address, String city, String district, String adcode, double lat, double lng) {
            this.id = adcode + "_" + name;
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
            this.latLng = new LatLng(lat, lng);
        }

        public double distanceTo(LatLng point) {
            return TencentLocationUtils.distanceBetween(latLng.latitude, latLng.longitude, point.latitude, point.longitude);
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("天安门广场", "北京市东城区东长安街", "北京市", "东城区", "110101", 39.905530, 116.397590),
            new Place("王府井步行街", "北京市东城区王府井大街", "北京市", "东城区", "110101", 39.913000, 116.411000),
            new Place("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "东城区", "110101", 39.902900, 116.427000),
            new Place("西单商场", "北京市西城区西单北大街120号", "北京市", "西城区", "110102", 39.910300, 116.374000),
            new Place("国贸商城", "北京市朝阳区建国门外大街1号", "北京市", "朝阳区", "110105", 39.909000, 116.459000),
            new Place("三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", "朝阳区", "110105", 39.933800, 116.454700),
            new Place("望京SOHO", "北京市朝阳区阜通东大街6号", "北京市", "朝阳区", "110105", 39.996500, 116.481000),
            new Place("北京西站", "北京市丰台区莲花池东路118号", "北京市", "丰台区", "110106", 39.894600, 116.322000),
            new Place("北京南站", "北京市丰台区永外大街车站路12号", "北京市", "丰台区", "110106", 39.865000, 116.378500),
            new Place("中关村广场", "北京市海淀区中关村大街", "北京市", "海淀区", "110108", 39.983000, 116.316000),
            new Place("北京大学", "北京市海淀区颐和园路5号", "北京市", "海淀区", "110108", 39.992500, 116.305000),
            new Place("五道口购物中心", "北京市海淀区成府路28号", "北京市", "海淀区", "110108", 39.992500, 116.338000),
            new Place("人民广场", "上海市黄浦区人民大道", "上海市", "黄浦区", "310101", 31.230400, 121.473700),
            new Place("外滩", "上海市黄浦区中山东一路", "上海市", "黄浦区", "310101", 31.240000, 121.490000),
            new Place("陆家嘴", "上海市浦东新区陆家嘴环路", "上海市", "浦东新区", "310115", 31.239700, 121.499800),
            new Place("徐家汇", "上海市徐汇区虹桥路1号", "上海市", "徐汇区", "310104", 31.195000, 121.437000));

    public static Place nearest(LatLng point) {
        Place best = PLACES.get(0);
        for (Place place : PLACES) {
            if (place.distanceTo(point) < best.distanceTo(point)) {
                best = place;
            }
        }
        return best;
    }
}
