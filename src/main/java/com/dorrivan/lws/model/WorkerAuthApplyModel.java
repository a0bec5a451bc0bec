/*
 * Pairs two strings, entryTime and image, behind unchecked getters and setters. Both stay null
 * until set, and entryTime is kept as text rather than parsed.
 */
package com.dorrivan.lws.model;

public class WorkerAuthApplyModel {
    
    public String entryTime;
    public String image;

    public String getEntryTime() {
        return entryTime;
    }

    public String getImage() {
        return image;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
