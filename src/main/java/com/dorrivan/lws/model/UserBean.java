/*
 * Setters store each value unchecked, and fields left unset stay null, so one class can carry
 * requests that fill different subsets of its four strings.
 */
package com.dorrivan.lws.model;

/**
 * Request body changing the user's phone or nickname.
 */
public class UserBean {

    public String code;
    public String newPhone;
    public String nickName;
    public String oldPhone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }
}
