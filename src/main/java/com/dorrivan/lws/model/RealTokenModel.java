/*
 * Serializable holder for a token string and two related action strings. Each is read and written
 * through plain accessors or directly.
 */
package com.dorrivan.lws.model;

import java.io.Serializable;

public class RealTokenModel implements Serializable {

    public String actions;
    /**
     * actionsNum is kept as a String, so any count it carries must be parsed before use.
     */
    public String actionsNum;
    public String token;

    public String getActions() {
        return actions;
    }

    public String getActionsNum() {
        return actionsNum;
    }

    public String getToken() {
        return token;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public void setActionsNum(String actionsNum) {
        this.actionsNum = actionsNum;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
