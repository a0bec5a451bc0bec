package com.dorrivan.lws.model;

import java.util.List;

/**
 * Request body naming work types.
 */
public class SkillBean {

    public List<String> workId;

    public void setWorkId(List<String> workId) {
        this.workId = workId;
    }
}
