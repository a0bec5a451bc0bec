/*
 * Plain data holder for recruit-matching values: a salary, start and end time strings, a status
 * code and an array of type ids, each with a getter and setter that only read or assign the field.
 */
package com.dorrivan.lws.model.recruit;

public class RecruitMatchingModel {

    public double detailSalary;
    public String endTime;
    public String startTime;
    public int status;
    public int[] typeIdList;

    public double getDetailSalary() {
        return detailSalary;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int[] getTypeIdList() {
        return typeIdList;
    }

    public void setDetailSalary(double detailSalary) {
        this.detailSalary = detailSalary;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The array reference is stored and returned as given, so later changes made by the caller
     * through that array show up here too.
     */
    public void setTypeIdList(int[] typeIdList) {
        this.typeIdList = typeIdList;
    }
}
