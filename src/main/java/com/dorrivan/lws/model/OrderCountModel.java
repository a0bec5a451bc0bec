package com.dorrivan.lws.model;

/**
 * Order counts of the user.
 */
public class OrderCountModel {

    public int working;

    public int getWorking() {
        return working;
    }
}
