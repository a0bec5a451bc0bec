package com.dorrivan.lws.model.order;

/**
 * One cancel reason tag: the key sent back to the server and the text shown.
 */
public class OrderCancelTagModel {

    public String info;
    public String key;

    public String getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }
}
