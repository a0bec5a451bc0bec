package com.dorrivan.lws.model.order;

/**
 * Last reported position of the worker of an order; latitude and longitude as text.
 */
public class WorkerLastLocation {

    public String lat;
    public String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
