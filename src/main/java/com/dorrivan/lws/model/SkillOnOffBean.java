package com.dorrivan.lws.model;

/**
 * Request body switching a skill on (1) or off (0).
 */
public class SkillOnOffBean {

    public int skillId;
    public int status;

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
