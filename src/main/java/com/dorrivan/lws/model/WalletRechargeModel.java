package com.dorrivan.lws.model;

/**
 * Reply to a recharge request: the recharge number, the pay info for the payment app and the third-party trade id.
 */
public class WalletRechargeModel {

    public String payInfo;
    public String rechargeNo;
    public String thirdId;

    public String getPayInfo() {
        return payInfo;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public String getThirdId() {
        return thirdId;
    }
}
