/*
 * Two-field body filled by setters; RecruitMatchFragment sets applyNo and a status of 10 or 20
 * before sending it.
 */
package com.dorrivan.lws.model;

/**
 * Request body naming a recruitment application.
 */
public class RecruitApplyStatusModel {

    public String applyNo;
    public int status;

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
