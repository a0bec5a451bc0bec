/*
 * Pairs one order number with a list of worker id strings. The setter stores the caller's list
 * itself, so later changes to that list show through getWorkerId().
 */
package com.dorrivan.lws.model.order;

import java.util.List;

public class OrderTaskSetWorkersModel {
    public String orderNo;
    public List<String> workerId;

    public String getOrderNo() {
        return orderNo;
    }

    public List<String> getWorkerId() {
        return workerId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setWorkerId(List<String> workerId) {
        this.workerId = workerId;
    }
}
