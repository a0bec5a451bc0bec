package com.dorrivan.lws.model;

import java.util.List;

/**
 * A skill group or a skill of the worker; status 1 is on.
 */
public class SkillItemModel {

    public List<SkillItemModel> child;
    public int id;
    public String image;
    public String name;
    public int status;

    public List<SkillItemModel> getChild() {
        return child;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
