/*
 * Flat holder for one recruitment entry and a related application. It holds identifiers, status
 * codes, an age range, a gender code, a salary, head counts, a time window and a work location.
 * Every field is public, and each getter and setter simply reads or assigns it, so the object
 * keeps no rule between fields. Unlike several nearby models it does not implement Serializable.
 */
package com.dorrivan.lws.model;

public class JobRecruitDetailModel {

    /**
     * Application fields: applyNo is null and applyStatus is 0 until set.
     */
    public String applyNo;
    public int applyStatus;
    /**
     * The two age bounds are stored independently, so nothing here stops a low of 50 from being
     * stored with a high of 20; any range check falls to callers.
     */
    public int detailAgeHigh;
    public int detailAgeLow;
    /**
     * Gender, match type, recruit status and type id are bare int codes whose values are not
     * defined in this class.
     */
    public int detailGender;
    /**
     * Salary is a double here, while RecruitOrderMatchModel holds an int salaryLow, so comparing
     * the two needs a conversion.
     */
    public double detailSalary;
    /**
     * Times, including gmtCreate, are kept as strings, and no parsing or ordering check happens
     * when they are assigned.
     */
    public String endTime;
    public String gmtCreate;
    public int matchType;
    public String phone;
    /**
     * recruitApply, recruitEnroll and recruitNum are independent ints, and no method here relates
     * them to one another.
     */
    public int recruitApply;
    public int recruitEnroll;
    public String recruitNo;
    public int recruitNum;
    public int recruitStatus;
    public String startTime;
    public int typeId;
    public String typeName;
    public String userId;
    /**
     * The location combines a free-text address, three integer region ids, and latitude and
     * longitude held as strings that callers must parse before any arithmetic.
     */
    public String workAddr;
    public int workAreaId;
    public int workCityId;
    public String workLat;
    public String workLon;
    public int workProvinceId;

    public String getApplyNo() {
        return applyNo;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getDetailAgeHigh() {
        return detailAgeHigh;
    }

    public int getDetailAgeLow() {
        return detailAgeLow;
    }

    public int getDetailGender() {
        return detailGender;
    }

    public double getDetailSalary() {
        return detailSalary;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getPhone() {
        return phone;
    }

    public int getRecruitApply() {
        return recruitApply;
    }

    public int getRecruitEnroll() {
        return recruitEnroll;
    }

    public String getRecruitNo() {
        return recruitNo;
    }

    public int getRecruitNum() {
        return recruitNum;
    }

    public int getRecruitStatus() {
        return recruitStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkAddr() {
        return workAddr;
    }

    public int getWorkAreaId() {
        return workAreaId;
    }

    public int getWorkCityId() {
        return workCityId;
    }

    public String getWorkLat() {
        return workLat;
    }

    public String getWorkLon() {
        return workLon;
    }

    public int getWorkProvinceId() {
        return workProvinceId;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setDetailAgeHigh(int detailAgeHigh) {
        this.detailAgeHigh = detailAgeHigh;
    }

    public void setDetailAgeLow(int detailAgeLow) {
        this.detailAgeLow = detailAgeLow;
    }

    public void setDetailGender(int detailGender) {
        this.detailGender = detailGender;
    }

    public void setDetailSalary(double detailSalary) {
        this.detailSalary = detailSalary;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecruitApply(int recruitApply) {
        this.recruitApply = recruitApply;
    }

    public void setRecruitEnroll(int recruitEnroll) {
        this.recruitEnroll = recruitEnroll;
    }

    public void setRecruitNo(String recruitNo) {
        this.recruitNo = recruitNo;
    }

    public void setRecruitNum(int recruitNum) {
        this.recruitNum = recruitNum;
    }

    public void setRecruitStatus(int recruitStatus) {
        this.recruitStatus = recruitStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkAddr(String workAddr) {
        this.workAddr = workAddr;
    }

    public void setWorkAreaId(int workAreaId) {
        this.workAreaId = workAreaId;
    }

    public void setWorkCityId(int workCityId) {
        this.workCityId = workCityId;
    }

    public void setWorkLat(String workLat) {
        this.workLat = workLat;
    }

    public void setWorkLon(String workLon) {
        this.workLon = workLon;
    }

    public void setWorkProvinceId(int workProvinceId) {
        this.workProvinceId = workProvinceId;
    }
}
