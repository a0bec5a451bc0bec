/*
 * Wraps one double pay fee, which is 0.0 until set, with a getter and setter.
 */
package com.dorrivan.lws.model;

public class OrderPayCheckModel {

    public double payFee;

    public double getPayFee() {
        return payFee;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }
}
