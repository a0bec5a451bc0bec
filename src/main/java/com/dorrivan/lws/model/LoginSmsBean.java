/*
 * Request body with the same fields as LoginPwdBean except that code replaces password, plus a
 * type int; every int left unset stays 0.
 */
package com.dorrivan.lws.model;

/**
 * Request body of a login by SMS code or by a third-party auth code.
 */
public class LoginSmsBean {

    /**
     * Holds whatever code the caller passes; the class does not check its form.
     */
    public String code;
    public String imei;
    public String phone;
    public String pushId;
    public int role;
    public int source;
    public int type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }
}
