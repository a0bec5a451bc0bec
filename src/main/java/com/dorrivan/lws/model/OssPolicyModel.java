/*
 * Seven read-only strings of an upload policy; any value that is missing reads as null.
 */
package com.dorrivan.lws.model;

/**
 * Upload policy for the file store: form fields, target host, folder and file name.
 */
public class OssPolicyModel {

    public String accessId;
    public String callback;
    public String dir;
    public String fileName;
    public String host;
    public String policy;
    public String signature;

    public String getAccessId() {
        return accessId;
    }

    public String getCallback() {
        return callback;
    }

    /**
     * The folder and the file name come back separately, so whoever needs the full object path
     * joins them.
     */
    public String getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHost() {
        return host;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }
}
