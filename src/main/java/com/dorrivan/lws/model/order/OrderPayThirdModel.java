/*
 * Third-party payment body built through setters: the order number, a coupon record number, a text
 * naming the payment mode and an integer type.
 */
package com.dorrivan.lws.model.order;

/**
 * Request body of an order payment through a third-party payment app.
 */
public class OrderPayThirdModel {

    public String couponHistoryNo;
    public String orderNo;
    public String thirdPayModel;
    /**
     * type is an int, so an unset value reads 0.
     */
    public int type;

    public void setCouponHistoryNo(String couponHistoryNo) {
        this.couponHistoryNo = couponHistoryNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setThirdPayModel(String thirdPayModel) {
        this.thirdPayModel = thirdPayModel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
