/*
 * Plain data holder describing one worker in recruit results: an id, name and avatar, a province
 * id with city and area strings, a sex code, a work-auth flag, an entry time, a salary and start
 * and end time strings. Every getter returns its field and every setter assigns it with no checks.
 * The meaning of the int codes and the format of the strings therefore come from whoever fills the
 * object.
 */
package com.dorrivan.lws.model.recruit;

public class RecruitWorkerDetailModel {

    public String area;
    public String city;
    public double detailSalary;
    public String endTime;
    /**
     * Stored as an int rather than a boolean, and any int is accepted; no value range is enforced
     * here.
     */
    public int isWorkAuth;
    public int provinceId;
    public int sex;
    public String startTime;
    public String workerAvatar;
    /**
     * The entry time is an int while startTime and endTime are strings, so the two kinds of time
     * values cannot be compared without a conversion.
     */
    public int workerEntryTime;
    public String workerId;
    public String workerName;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public double getDetailSalary() {
        return detailSalary;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsWorkAuth() {
        return isWorkAuth;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getSex() {
        return sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWorkerAvatar() {
        return workerAvatar;
    }

    public int getWorkerEntryTime() {
        return workerEntryTime;
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetailSalary(double detailSalary) {
        this.detailSalary = detailSalary;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsWorkAuth(int isWorkAuth) {
        this.isWorkAuth = isWorkAuth;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWorkerAvatar(String workerAvatar) {
        this.workerAvatar = workerAvatar;
    }

    public void setWorkerEntryTime(int workerEntryTime) {
        this.workerEntryTime = workerEntryTime;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
