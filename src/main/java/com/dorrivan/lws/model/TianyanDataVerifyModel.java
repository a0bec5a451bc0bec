/*
 * Holds one string, passFace, behind a getter and setter that do no checks.
 */
package com.dorrivan.lws.model;

public class TianyanDataVerifyModel {

    public String passFace;

    public String getPassFace() {
        return passFace;
    }

    public void setPassFace(String passFace) {
        this.passFace = passFace;
    }
}
