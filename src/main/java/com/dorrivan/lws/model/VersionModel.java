package com.dorrivan.lws.model;

/**
 * The latest app version number and its signature.
 */
public class VersionModel {

    public String sign;
    public int version;

    public String getSign() {
        return sign;
    }

    public int getVersion() {
        return version;
    }
}
