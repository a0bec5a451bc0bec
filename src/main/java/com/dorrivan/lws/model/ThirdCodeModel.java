package com.dorrivan.lws.model;

/**
 * Request body carrying a third-party auth code and its kind.
 */
public class ThirdCodeModel {

    public String code;
    public int type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }
}
