/*
 * Plain data holder for creating a recruit, with public fields and getters and setters that only
 * read or assign them: an address, an age range, an area id, start and end time strings, a gender
 * code, latitude and longitude, a match type, a count, a salary and a type id. Nothing here checks
 * or converts values, so whether ageLow is at most ageHigh and what format the time strings use
 * depend on whoever fills the object.
 */
package com.dorrivan.lws.model.recruit;

public class CreateRecruitModel {

    /**
     * The fields are public as well as exposed through accessors, so code can assign them directly
     * and skip the setters; the setters add no behavior anyway.
     */
    public String addr;
    public int ageHigh;
    public int ageLow;
    public int areaId;
    public String endTime;
    public int gender;
    /**
     * Coordinates are kept as strings rather than numbers, so nothing here checks that they hold
     * parseable values.
     */
    public String lat;
    public String lon;
    public int matchType;
    public int num;
    public double salary;
    public String startTime;
    public int typeId;

    public String getAddr() {
        return addr;
    }

    public int getAgeHigh() {
        return ageHigh;
    }

    public int getAgeLow() {
        return ageLow;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGender() {
        return gender;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getNum() {
        return num;
    }

    public double getSalary() {
        return salary;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAgeHigh(int ageHigh) {
        this.ageHigh = ageHigh;
    }

    public void setAgeLow(int ageLow) {
        this.ageLow = ageLow;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSalary(double salary) {
        this.salary = salary;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
