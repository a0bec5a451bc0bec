package com.dorrivan.lws.model.recruit;

/**
 * Request body naming a recruitment.
 */
public class RecruitNoModel {

    public String recruitNo;

    public void setRecruitNo(String recruitNo) {
        this.recruitNo = recruitNo;
    }
}
