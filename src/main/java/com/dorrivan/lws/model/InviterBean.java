package com.dorrivan.lws.model;

/**
 * Request body binding an inviter's code.
 */
public class InviterBean {

    public String code;

    public void setCode(String code) {
        this.code = code;
    }
}
