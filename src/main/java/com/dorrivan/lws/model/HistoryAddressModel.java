/*
 * One address that can be both built and read, since each of its five fields has a getter and a
 * setter.
 */
package com.dorrivan.lws.model;

/**
 * A used address with its position and area code.
 */
public class HistoryAddressModel {

    public String adCode;
    public String address;
    public String addressDetailed;
    /**
     * Latitude and longitude default to 0.0, so an item whose position was never set cannot be
     * told apart by these fields from one at 0,0.
     */
    public double latitude;
    public double longitude;

    /**
     * Returns the area code as a string, unchanged.
     */
    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetailed() {
        return addressDetailed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
