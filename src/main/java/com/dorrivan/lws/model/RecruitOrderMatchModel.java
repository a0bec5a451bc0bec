/*
 * Collects matching criteria: an area id, a time window, coordinates, a minimum integer salary and
 * a set of type ids, each with a getter and setter.
 */
package com.dorrivan.lws.model;

public class RecruitOrderMatchModel {

    public int areaId;
    public String endTime;
    public String lat;
    public String lon;
    public int salaryLow;
    public String startTime;
    /**
     * The array is stored and returned by reference. Editing it after setTypeId, or editing the
     * result of getTypeId, changes this object's criteria. It is null until set.
     */
    public int[] typeId;

    public int getAreaId() {
        return areaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getSalaryLow() {
        return salaryLow;
    }

    public String getStartTime() {
        return startTime;
    }

    public int[] getTypeId() {
        return typeId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * The parameter is named salary, but it writes salaryLow.
     */
    public void setSalaryLow(int salary) {
        this.salaryLow = salary;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTypeId(int[] typeId) {
        this.typeId = typeId;
    }
}
