package com.dorrivan.lws.model;

/**
 * Request body of a withdrawal to a bank card.
 */
public class DepositBean {

    public String bankId;
    public double fee;
    public String tradePassword;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }
}
