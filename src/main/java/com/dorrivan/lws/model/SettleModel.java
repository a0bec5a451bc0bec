/*
 * Read-only settlement record with three double amounts and three strings. The class computes
 * nothing: income is stored as given, not derived from orderPrice and serviceFee.
 */
package com.dorrivan.lws.model;

/**
 * Settlement details of an order.
 */
public class SettleModel {

    public String orderNo;
    public String workType;
    public double orderPrice;
    public double serviceFee;
    public double income;
    public String finishTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getWorkType() {
        return workType;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getIncome() {
        return income;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
