/*
 * Holds three integer counts, each kept in a public field and also reachable through a getter and
 * setter that read or assign that same field.
 */
package com.dorrivan.lws.model;

public class AgentApplyingModel {

    /**
     * All three counts start at 0 until a setter call or a direct field write changes them.
     */
    public int elite;
    public int partTime;
    public int partner;

    public int getElite() {
        return elite;
    }

    public int getPartTime() {
        return partTime;
    }

    public int getPartner() {
        return partner;
    }

    public void setElite(int elite) {
        this.elite = elite;
    }

    public void setPartTime(int partTime) {
        this.partTime = partTime;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }
}
