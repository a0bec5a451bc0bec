/*
 * Compact order summary with a start date as a long, an evaluation flag and integer score, a match
 * time, an order number, a price, a status code, and a type name and image string. Fields are
 * public, and each accessor just returns or assigns one of them.
 */
package com.dorrivan.lws.model;

public class TaskOrderModel {

    /**
     * dateBegin is a long like OrderModel's, while matchTime is kept as a String.
     */
    public long dateBegin;
    public int evaluateScores;
    /**
     * isEvaluate is an int flag and evaluateScores an int score. Both default to 0, so an unset
     * score cannot be told apart from an explicit 0.
     */
    public int isEvaluate;
    public String matchTime;
    public String orderNo;
    public double price;
    public int status;
    public String typeImage;
    public String typeName;

    public long getDateBegin() {
        return dateBegin;
    }

    public int getEvaluateScores() {
        return evaluateScores;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDateBegin(long dateBegin) {
        this.dateBegin = dateBegin;
    }

    public void setEvaluateScores(int evaluateScores) {
        this.evaluateScores = evaluateScores;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
