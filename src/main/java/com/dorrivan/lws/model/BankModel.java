package com.dorrivan.lws.model;

import java.io.Serializable;

/**
 * One bank card of the user, with the withdrawal fee (type 0: fixed amount, else a percentage).
 */
public class BankModel implements Serializable {

    public String bankId;
    public String bankName;
    public String bankNumber;
    public double fee;
    public int type;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public double getFee() {
        return fee;
    }

    public int getType() {
        return type;
    }
}
