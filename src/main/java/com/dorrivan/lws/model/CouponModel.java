/*
 * Serializable bundle that joins a coupon's terms, its issuing settings and its receive history
 * with a received flag. Each part is a separate reference that stays null unless set.
 */
package com.dorrivan.lws.model;

import java.io.Serializable;

public class CouponModel implements Serializable {

    public CouponMasterInfo couponInfo;
    public CouponCenterInfo receiveInfo;
    public CouponHistoryInfo historyInfo;
    /**
     * The accessors are isReceive() and setReceive(), so bean-style tools see this property as
     * receive rather than isReceive.
     */
    public boolean isReceive;

    public CouponMasterInfo getCouponInfo() {
        return couponInfo;
    }

    public CouponHistoryInfo getHistoryInfo() {
        return historyInfo;
    }

    public CouponCenterInfo getReceiveInfo() {
        return receiveInfo;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setCouponInfo(CouponMasterInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setHistoryInfo(CouponHistoryInfo historyInfo) {
        this.historyInfo = historyInfo;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public void setReceiveInfo(CouponCenterInfo receiveInfo) {
        this.receiveInfo = receiveInfo;
    }
}
