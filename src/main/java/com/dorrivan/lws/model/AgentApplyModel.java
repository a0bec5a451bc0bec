/*
 * Plain request body for an agent application: setters store each of the five values unchecked,
 * and any that are left unset stay 0 or null.
 */
package com.dorrivan.lws.model;

/**
 * Request body of an agent application.
 */
public class AgentApplyModel {

    public int cityId;
    public String code;
    public String name;
    public String phone;
    public int type;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
