/*
 * Read-only pair of a complaint tag's key and display text, set through its public fields.
 */
package com.dorrivan.lws.model.order;

/**
 * One complaint reason tag.
 */
public class OrderComplaintTagModel {

    public String key;
    public String info;

    public String getKey() {
        return key;
    }

    public String getInfo() {
        return info;
    }
}
