package com.dorrivan.lws.model;

/**
 * The reward granted for registering or signing in.
 */
public class RegisterAndRewardModel {

    public double rewardFee;

    public double getRewardFee() {
        return rewardFee;
    }
}
