/*
 * Pairs a coupon's terms with its issuing settings. Unlike CouponModel it has no history or
 * received flag and does not implement Serializable.
 */
package com.dorrivan.lws.model;

public class CouponPublicModel {

    public CouponMasterInfo couponInfo;
    public CouponCenterInfo receiveInfo;

    public CouponMasterInfo getCouponInfo() {
        return couponInfo;
    }

    public CouponCenterInfo getReceiveInfo() {
        return receiveInfo;
    }

    public void setCouponInfo(CouponMasterInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setReceiveInfo(CouponCenterInfo receiveInfo) {
        this.receiveInfo = receiveInfo;
    }
}
