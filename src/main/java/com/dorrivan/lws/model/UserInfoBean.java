/*
 * Serializable snapshot of one user's profile: identity strings, several int-coded states, an
 * avatar, a wallet amount and invite data. Every getter and setter reads or writes a single public
 * field with no checks. Callers may also touch the fields directly, and both paths see the same
 * value. Because every field is a primitive or a String, an instance can go through Java
 * serialization whole.
 */
package com.dorrivan.lws.model;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    public String userId;
    public String nickName;
    public String phone;
    /**
     * The int fields from gender down to isWorkAuth start at 0 on a new instance. Their numeric
     * meanings are set by whatever code fills the bean; this class defines no constants or ranges
     * for them.
     */
    public int gender;
    public int credit;
    public int alipayBind;
    public int agent;
    public int status;
    public int tradePwd;
    public int wxBind;
    public int role;
    public String avatar;
    /**
     * walletFee is a double, so it can hold fractional amounts. walletStatus beside it is a
     * separate int and is not derived from the fee.
     */
    public double walletFee;
    public int walletStatus;
    /**
     * inviter and inviteCode are two independent strings; nothing here links one to the other or
     * checks their format.
     */
    public String inviter;
    public String inviteCode;
    public int isReal;
    public int isWorkAuth;


    public int getAgent() {
        return agent;
    }

    public int getAlipayBind() {
        return alipayBind;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCredit() {
        return credit;
    }

    public int getGender() {
        return gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviter() {
        return inviter;
    }

    public int getIsReal() {
        return isReal;
    }

    public int getIsWorkAuth() {
        return isWorkAuth;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public int getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public int getTradePwd() {
        return tradePwd;
    }

    public String getUserId() {
        return userId;
    }

    public double getWalletFee() {
        return walletFee;
    }

    public int getWalletStatus() {
        return walletStatus;
    }

    public int getWxBind() {
        return wxBind;
    }

    public void setAgent(int agent) {
        this.agent = agent;
    }

    public void setAlipayBind(int alipayBind) {
        this.alipayBind = alipayBind;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setIsReal(int isReal) {
        this.isReal = isReal;
    }

    public void setIsWorkAuth(int isWorkAuth) {
        this.isWorkAuth = isWorkAuth;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradePwd(int tradePwd) {
        this.tradePwd = tradePwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletFee(double walletFee) {
        this.walletFee = walletFee;
    }

    public void setWalletStatus(int walletStatus) {
        this.walletStatus = walletStatus;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }
}
