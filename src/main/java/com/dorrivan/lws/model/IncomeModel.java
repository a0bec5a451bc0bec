/*
 * Read-only set of four income amounts as doubles; with no setters they come only through the
 * public fields, and an absent one reads as 0.0.
 */
package com.dorrivan.lws.model;

/**
 * Income totals of the worker.
 */
public class IncomeModel {

    public double fee;
    public double month;
    public double today;
    public double yesterday;

    public double getFee() {
        return fee;
    }

    public double getMonth() {
        return month;
    }

    public double getToday() {
        return today;
    }

    public double getYesterday() {
        return yesterday;
    }
}
