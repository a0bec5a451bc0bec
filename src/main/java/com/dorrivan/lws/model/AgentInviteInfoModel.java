/*
 * Carries two integer counts and a double reward amount. The fields are public, so the accessors
 * and direct field access read and write the same values.
 */
package com.dorrivan.lws.model;

public class AgentInviteInfoModel {

    public int count;
    public int countReal;
    /**
     * Held as a double, so a decimal amount such as 0.1 is stored only approximately.
     */
    public double reward;

    public int getCount() {
        return count;
    }

    public int getCountReal() {
        return countReal;
    }

    public double getReward() {
        return reward;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountReal(int countReal) {
        this.countReal = countReal;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }
}
