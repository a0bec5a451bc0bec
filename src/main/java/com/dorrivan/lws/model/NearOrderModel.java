package com.dorrivan.lws.model;

/**
 * An order near the worker, placed on the map.
 */
public class NearOrderModel {

    public String lat;
    public String lon;
    public String title;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getTitle() {
        return title;
    }
}
