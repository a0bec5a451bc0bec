/*
 * Carries one order's number, code, price and type, together with a cancel reason and a list of
 * cancel tag keys. Each has a plain getter and setter.
 */
package com.dorrivan.lws.model;

import java.util.List;

public class OrderBean {

    public String cancelReason;
    public String code;
    public String orderNo;
    public double price;
    public int type;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getCancelTagKey. The field is null until set.
     */
    public List<String> cancelTagKey;

    public String getCancelReason() {
        return cancelReason;
    }

    public List<String> getCancelTagKey() {
        return cancelTagKey;
    }

    public String getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTagKey(List<String> cancelTagKey) {
        this.cancelTagKey = cancelTagKey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }
}
