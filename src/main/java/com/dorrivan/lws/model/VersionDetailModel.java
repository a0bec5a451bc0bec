package com.dorrivan.lws.model;

/**
 * Details of an app version: its change log and download address.
 */
public class VersionDetailModel {

    public String updateLog;
    public String url;

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUrl() {
        return url;
    }
}
