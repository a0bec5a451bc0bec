package com.dorrivan.lws.model.order;

/**
 * Request body of an order payment from the wallet, with the pay password.
 */
public class OrderPayWalletModel {

    public String couponHistoryNo;
    public String orderNo;
    public String password;
    public int type;

    public void setCouponHistoryNo(String couponHistoryNo) {
        this.couponHistoryNo = couponHistoryNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(int type) {
        this.type = type;
    }
}
