/*
 * New work order body filled through one setter per field: address with area id, a start given as
 * text, description, images, position, order type and work type id.
 */
package com.dorrivan.lws.model.order;

import java.util.List;

/**
 * Request body of a new work order.
 */
public class WorkOrderModel {

    public String addr;
    /**
     * areaId, orderType and typeId are ints and read 0 until set.
     */
    public int areaId;
    public String begin;
    public String descr;
    public List<String> image;
    /**
     * Latitude and longitude are kept as strings, so no number parsing or range check happens
     * here.
     */
    public String lat;
    public String lon;
    public int orderType;
    public int typeId;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
