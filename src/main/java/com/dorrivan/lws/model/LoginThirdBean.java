package com.dorrivan.lws.model;

/**
 * Reply to a third-party login: the session token.
 */
public class LoginThirdBean {

    public String token;

    public String getToken() {
        return token;
    }
}
