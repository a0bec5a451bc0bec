package com.dorrivan.lws.model.order;

/**
 * An amount still to be paid on an order.
 */
public class WaitingPayBean {

    public double totalPay;

    public double getTotalPay() {
        return totalPay;
    }
}
