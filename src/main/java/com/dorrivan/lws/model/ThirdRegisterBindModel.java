/*
 * Plain data holder for a phone number, a code, an SMS code, a push id and two ints, type and
 * role. Each accessor reads or writes one public field with no validation, so null strings and any
 * int value pass through unchanged.
 */
package com.dorrivan.lws.model;

public class ThirdRegisterBindModel {

    public String phone;
    /**
     * type and role are primitive ints, so they read as 0 until a setter or direct assignment
     * changes them.
     */
    public int type;
    public String pushId;
    public String code;
    public int role;
    public String smsCode;

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getPushId() {
        return pushId;
    }

    public int getRole() {
        return role;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
