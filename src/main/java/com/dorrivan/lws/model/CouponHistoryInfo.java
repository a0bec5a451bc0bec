/*
 * Serializable record of one received coupon: its history number, receive time, usage window and
 * an integer status. Each field has a direct getter and setter.
 */
package com.dorrivan.lws.model;

import java.io.Serializable;

public class CouponHistoryInfo implements Serializable {

    public String couponHistoryNo;
    public String useEndTime;
    public String useStartTime;
    public String receiveTime;
    /**
     * Status is a bare int that is 0 by default; its codes are not defined in this class.
     */
    public int couponStatus;

    public String getCouponHistoryNo() {
        return couponHistoryNo;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setCouponHistoryNo(String couponHistoryNo) {
        this.couponHistoryNo = couponHistoryNo;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }
}
