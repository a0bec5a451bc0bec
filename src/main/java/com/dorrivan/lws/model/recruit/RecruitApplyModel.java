/*
 * Read-only record of one worker's application to a recruitment: contact, avatar, name, status,
 * credit score and work-authorisation data, all read through getters.
 */
package com.dorrivan.lws.model.recruit;

/**
 * One worker's application to a recruitment.
 */
public class RecruitApplyModel {

    public String applyNo;
    public String phone;
    public String avatar;
    /**
     * isWorkAuth is an int, not a boolean; the values it takes aren't set here.
     */
    public int isWorkAuth;
    public String name;
    public int status;
    public int workCreditScore;
    public String workerAuthImage;
    /**
     * workerEntryTime is an int, unlike the long dateBegin of TaskOrderPublicModel.
     */
    public int workerEntryTime;

    public String getApplyNo() {
        return applyNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsWorkAuth() {
        return isWorkAuth;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getWorkCreditScore() {
        return workCreditScore;
    }

    public String getWorkerAuthImage() {
        return workerAuthImage;
    }

    public int getWorkerEntryTime() {
        return workerEntryTime;
    }
}
