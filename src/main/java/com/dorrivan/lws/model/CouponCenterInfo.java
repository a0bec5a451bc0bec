/*
 * Serializable holder for one coupon's issuing settings: an identifier, two time windows kept as
 * strings, and integer limits and counts. Each public field has a plain getter and setter, so
 * state can be read or changed either way with no validation in between.
 */
package com.dorrivan.lws.model;

import java.io.Serializable;

public class CouponCenterInfo implements Serializable {

    /**
     * Window bounds are plain strings, and nothing here parses or orders them, so an end earlier
     * than its start is stored exactly as given.
     */
    public String couponNo;
    public String useEndTime;
    public String useStartTime;
    /**
     * Integer fields are 0 when not set, and no method here relates receiveCount to publishCount
     * or couponPerLimit.
     */
    public int couponPerLimit;
    public String receiveEndTime;
    public String receiveStartTime;
    public int receiveCount;
    public int termOfValidity;
    public int publishCount;

    public String getCouponNo() {
        return couponNo;
    }

    public int getCouponPerLimit() {
        return couponPerLimit;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public int getTermOfValidity() {
        return termOfValidity;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponPerLimit(int couponPerLimit) {
        this.couponPerLimit = couponPerLimit;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public void setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public void setTermOfValidity(int termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }
}
