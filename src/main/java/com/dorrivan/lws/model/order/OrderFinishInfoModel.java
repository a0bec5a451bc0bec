/*
 * Read-only finish summary of one order: its number, work type, worker name, three amounts and the
 * finish time, exposed through getters on public fields.
 */
package com.dorrivan.lws.model.order;

/**
 * Finish details of an order.
 */
public class OrderFinishInfoModel {

    public String orderNo;
    public String workType;
    public String workerName;
    /**
     * The three amounts are stored as received; nothing here derives actualPrice from the other
     * two.
     */
    public double orderPrice;
    public double discountPrice;
    public double actualPrice;
    public String finishTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkerName() {
        return workerName;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
