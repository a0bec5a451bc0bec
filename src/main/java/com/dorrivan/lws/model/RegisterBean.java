/*
 * Four string fields written by setters with no checks; inviter may stay null, since nothing here
 * requires it to be set.
 */
package com.dorrivan.lws.model;

/**
 * Request body of a registration.
 */
public class RegisterBean {

    public String code;
    public String inviter;
    public String password;
    public String phone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
