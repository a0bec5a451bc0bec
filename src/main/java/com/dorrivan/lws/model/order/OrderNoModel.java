package com.dorrivan.lws.model.order;

import java.util.List;

/**
 * Request body naming an order, with the cancel tag and reason when it is cancelled.
 */
public class OrderNoModel {

    public String orderNo;
    public List<String> cancelTagKey;
    public String cancelReason;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCancelTagKey(List<String> cancelTagKey) {
        this.cancelTagKey = cancelTagKey;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
