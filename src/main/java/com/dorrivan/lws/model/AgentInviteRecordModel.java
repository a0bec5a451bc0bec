package com.dorrivan.lws.model;

/**
 * One record of an agent's invitations: the invited phone and the reward as text.
 */
public class AgentInviteRecordModel {

    public String content;
    public String phone;

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }
}
