package com.dorrivan.lws.model;

/**
 * Request body of an SMS code request.
 */
public class SmsBean {

    public String phone;
    public int type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
