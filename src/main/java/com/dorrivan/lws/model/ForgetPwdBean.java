package com.dorrivan.lws.model;

/**
 * Request body resetting the login password with an SMS code.
 */
public class ForgetPwdBean {

    public String code;
    public String newPassword;
    public String phone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
