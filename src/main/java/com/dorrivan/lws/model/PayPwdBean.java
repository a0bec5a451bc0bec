/*
 * Three string fields, each set by its own setter; any left unset stays null, so a caller fills
 * only the ones its request uses.
 */
package com.dorrivan.lws.model;

/**
 * Request body setting or resetting the pay password.
 */
public class PayPwdBean {

    public String code;
    public String newPassword;
    public String oldPassword;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
