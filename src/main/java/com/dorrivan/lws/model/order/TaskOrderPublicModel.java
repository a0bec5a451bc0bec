/*
 * Read-only view of a public task order, its fields read through getters.
 */
package com.dorrivan.lws.model.order;

/**
 * Public task order information.
 */
public class TaskOrderPublicModel {

    public String orderNo;
    public String typeName;
    public String addr;
    /**
     * dateBegin is a number, unlike the begin text of WorkOrderModel; its unit isn't fixed here.
     */
    public long dateBegin;
    public String descr;
    public double price;
    public int status;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAddr() {
        return addr;
    }

    public long getDateBegin() {
        return dateBegin;
    }

    public String getDescr() {
        return descr;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }
}
