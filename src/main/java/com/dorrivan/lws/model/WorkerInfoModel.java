/*
 * Profile data for one worker, kept as flat public fields whose getters and setters each read or
 * write exactly one field. Strings hold the id, name, avatar, auth image, city and area. Ints hold
 * the credit score, entry time, gender and auth state. Nothing here validates values or
 * cross-checks one field against another.
 */
package com.dorrivan.lws.model;

public class WorkerInfoModel {

    public int workCreditScore;
    /**
     * workerEntryTime is an int here, while the worker auth models keep entry time as a String.
     * Moving the value between them needs a conversion done by the caller.
     */
    public int workerEntryTime;
    public String workerName;
    public String workerId;
    public String workerAvatar;
    public String areaName;
    public int workerGender;
    public String cityName;
    /**
     * isWorkAuth and workerAuthImage are set separately; the class does not require an image when
     * isWorkAuth is non-zero.
     */
    public int isWorkAuth;
    public String workerAuthImage;

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getIsWorkAuth() {
        return isWorkAuth;
    }

    public int getWorkCreditScore() {
        return workCreditScore;
    }

    public String getWorkerAuthImage() {
        return workerAuthImage;
    }

    public String getWorkerAvatar() {
        return workerAvatar;
    }

    public int getWorkerEntryTime() {
        return workerEntryTime;
    }

    public int getWorkerGender() {
        return workerGender;
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsWorkAuth(int isWorkAuth) {
        this.isWorkAuth = isWorkAuth;
    }

    public void setWorkCreditScore(int workCreditScore) {
        this.workCreditScore = workCreditScore;
    }

    public void setWorkerAuthImage(String workerAuthImage) {
        this.workerAuthImage = workerAuthImage;
    }

    public void setWorkerAvatar(String workerAvatar) {
        this.workerAvatar = workerAvatar;
    }

    public void setWorkerEntryTime(int workerEntryTime) {
        this.workerEntryTime = workerEntryTime;
    }

    public void setWorkerGender(int workerGender) {
        this.workerGender = workerGender;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
