package com.dorrivan.lws.model;

/**
 * One wallet bill entry; types above 3 are spending, 0 to 3 income.
 */
public class BillModel {

    public double fee;
    public String orderNo;
    public String remark;
    public long time;
    public int type;

    public double getFee() {
        return fee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
