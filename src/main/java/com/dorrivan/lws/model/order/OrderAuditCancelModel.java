package com.dorrivan.lws.model.order;

/**
 * Request body: the employer's answer (agree flag) to a worker's cancel request for an order.
 */
public class OrderAuditCancelModel {

    public int agree;
    public String orderNo;

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
