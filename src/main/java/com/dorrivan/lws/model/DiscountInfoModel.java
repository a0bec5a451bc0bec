/*
 * Serializable set of public discount fields with no accessors, so callers read and write them
 * directly.
 */
package com.dorrivan.lws.model;

import java.io.Serializable;

public class DiscountInfoModel implements Serializable {

    public String endTime;
    public int id;
    public String msg;
    public double price;
    public String startTime;
    public String tips1;
    public String tips2;
    public int type;
}
