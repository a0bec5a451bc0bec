/*
 * Wraps a single coupon number string with a getter and setter.
 */
package com.dorrivan.lws.model;

public class CouponNoModel {
    public String couponNo;

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }
}
