/*
 * Body picking a worker for an order, set through three setters: order number, integer type and
 * worker id as text.
 */
package com.dorrivan.lws.model.order;

/**
 * Request body choosing one worker for an order.
 */
public class OrderTaskSetWorkerModel {

    public String orderNo;
    public int type;
    public String workerId;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }
}
