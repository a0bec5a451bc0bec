/*
 * Holds four strings: an auth image, an auth time, an entry time and a remark. The accessors pass
 * references in and out with no parsing, so both time fields keep whatever text format they were
 * given.
 */
package com.dorrivan.lws.model;

public class WorkerAuthModel {

    public String authImage;
    public String authTime;
    public String entryTime;
    public String remark;

    public String getAuthImage() {
        return authImage;
    }

    public String getAuthTime() {
        return authTime;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setAuthImage(String authImage) {
        this.authImage = authImage;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
