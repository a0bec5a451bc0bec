/*
 * Request body holding the amount as a double and a thirdPayModel string, each stored by its
 * setter.
 */
package com.dorrivan.lws.model;

/**
 * Request body of a wallet recharge.
 */
public class RechargeModel {

    public double fee;
    public String thirdPayModel;

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setThirdPayModel(String thirdPayModel) {
        this.thirdPayModel = thirdPayModel;
    }
}
