/*
 * Read-only recruitment record of eleven public fields, each read through a getter.
 */
package com.dorrivan.lws.model;

/**
 * One recruitment in the recruitment lists.
 */
public class JobRecruitModel {

    public String addr;
    /**
     * The age bounds are two separate ints, and nothing here checks that ageLow is at most
     * ageHigh.
     */
    public int ageHigh;
    public int ageLow;
    /**
     * Apply and enroll are plain int counts, stored as given and not derived from any list.
     */
    public int apply;
    public int enroll;
    public int gender;
    public int num;
    public String recruitNo;
    /**
     * Salary is an int, so it holds only whole amounts.
     */
    public int salary;
    public int status;
    public String typeName;

    public String getAddr() {
        return addr;
    }

    public int getAgeHigh() {
        return ageHigh;
    }

    public int getAgeLow() {
        return ageLow;
    }

    public int getApply() {
        return apply;
    }

    public int getEnroll() {
        return enroll;
    }

    public int getGender() {
        return gender;
    }

    public int getNum() {
        return num;
    }

    public String getRecruitNo() {
        return recruitNo;
    }

    public int getSalary() {
        return salary;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }
}
