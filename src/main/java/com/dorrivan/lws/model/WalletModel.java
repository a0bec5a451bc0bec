/*
 * Four read-only balance amounts as doubles; the class does not relate fee to allowWithdraw plus
 * notAllowWithdraw, so any such sum is up to the caller.
 */
package com.dorrivan.lws.model;

/**
 * Wallet balances.
 */
public class WalletModel {

    public double allowWithdraw;
    public double fee;
    public double income;
    public double notAllowWithdraw;

    public double getAllowWithdraw() {
        return allowWithdraw;
    }

    public double getFee() {
        return fee;
    }

    public double getIncome() {
        return income;
    }

    public double getNotAllowWithdraw() {
        return notAllowWithdraw;
    }
}
