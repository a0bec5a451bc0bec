package com.dorrivan.lws.model;

/**
 * Request body naming a bank card, by card number or by id.
 */
public class BankBean {

    public String cardNo;
    public String id;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setId(String id) {
        this.id = id;
    }
}
