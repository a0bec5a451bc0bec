package com.dorrivan.lws.model.order;

/**
 * Reply to a third-party payment request: the pay order number, the pay info to hand to the payment app and the third-party trade id.
 */
public class OrderPayInfoModel {

    public String orderPayNo;
    public String payInfo;
    public String thirdId;

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getThirdId() {
        return thirdId;
    }
}
