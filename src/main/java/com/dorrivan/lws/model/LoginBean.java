package com.dorrivan.lws.model;

/**
 * Reply to a login: the session token.
 */
public class LoginBean {

    public String token;

    public String getToken() {
        return token;
    }
}
