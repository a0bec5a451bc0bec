package com.dorrivan.lws.model;

import java.util.List;

/**
 * Request body deleting skills by id.
 */
public class DelSkillBean {

    public List<Integer> ids;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
