/*
 * Read-only record of one history order: its eight public fields are read through getters, and no
 * setters exist.
 */
package com.dorrivan.lws.model;

/**
 * One order in the order history lists.
 */
public class HisOrderModel {

    public int evaluateScores;
    /**
     * Kept as unparsed text, so any date formatting or comparison is up to the caller.
     */
    public String gmtCreate;
    public int isEvaluate;
    public String orderNo;
    /**
     * Price is a double, so sums of many orders can carry floating-point rounding.
     */
    public double price;
    public int status;
    public String typeImage;
    public String typeName;

    public int getEvaluateScores() {
        return evaluateScores;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public String getTypeName() {
        return typeName;
    }
}
