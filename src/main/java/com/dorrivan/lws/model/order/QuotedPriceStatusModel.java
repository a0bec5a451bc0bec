package com.dorrivan.lws.model.order;

/**
 * Request body accepting or refusing a worker's quoted price.
 */
public class QuotedPriceStatusModel {

    public String orderNo;
    public int status;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
