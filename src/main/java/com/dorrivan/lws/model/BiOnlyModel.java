/*
 * Groups four string values, a name plus three id-card fields, as public fields. Each has a
 * matching getter and setter that assigns the value with no copying or checking.
 */
package com.dorrivan.lws.model;

public class BiOnlyModel {

    /**
     * All four strings are null until set, and nothing here checks their format or length or that
     * both front and back are present.
     */
    public String idCardBack;
    public String idCardFront;
    public String idCardNum;
    public String name;

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getName() {
        return name;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setName(String name) {
        this.name = name;
    }
}
