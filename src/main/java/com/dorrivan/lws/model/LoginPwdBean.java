/*
 * Request body for a password login: setters store each of the six values as given, and role and
 * source stay 0 when they are not set.
 */
package com.dorrivan.lws.model;

/**
 * Request body of a login by phone and password.
 */
public class LoginPwdBean {

    public String imei;
    /**
     * Holds the password exactly as the caller passes it; nothing here changes it.
     */
    public String password;
    public String phone;
    public String pushId;
    public int role;
    public int source;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPassword(String password) {
        this.password = password;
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
}
