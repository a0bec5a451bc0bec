/*
 * Full detail of one order as flat public fields: place and coordinates, timing strings, money
 * amounts, int-coded state fields, images and text. It also holds nested cancel, location and
 * pending-payment data, plus copies of the assigned worker's profile fields. Each getter and
 * setter reads or writes a single field with no checks or conversions, so the object holds exactly
 * what its filler put in. WorkerLastLocation and WaitingPayBean belong to this same package, since
 * they are used without an import.
 */
package com.dorrivan.lws.model.order;

import java.util.List;

public class OrderInfoModel {

    /**
     * The money amounts actualPrice, liquidatedDamages, orderPrice, priceSpread and quotedPrice
     * are stored independently as doubles. No method computes one from the others, so any relation
     * between them must be kept by the code that fills the object.
     */
    public double actualPrice;
    public String addr;
    public String area;
    public String city;
    /**
     * createTime, dateBegin, finishTime, matchTime and payTime are all plain strings. Nothing here
     * parses or orders them, so comparing them requires the caller to know their format.
     */
    public String createTime;
    public String dateBegin;
    public String descr;
    public String finishTime;
    /**
     * image and waitingPay are held by reference: the setters store the given list itself, and the
     * getters hand back that same list. Mutating it from outside therefore changes this order's
     * data, and a null list stays null.
     */
    public List<String> image;
    public int isEvaluate;
    /**
     * lat and lon are strings, not numbers like the prices, so any map or distance code must parse
     * them first.
     */
    public String lat;
    public double liquidatedDamages;
    public String lon;
    public String matchTime;
    public String orderNo;
    public double orderPrice;
    public String payTime;
    public String phone;
    public double priceSpread;
    public String province;
    /**
     * status, type, cancelStatus, isEvaluate and isComplain are ints with no constants or checks
     * here. Each is 0 until set, so a 0 cannot be told apart from a field that was never filled.
     */
    public int status;
    public int type;
    public String workType;
    public int workTypeId;
    public List<WaitingPayBean> waitingPay;

    /**
     * lastLocation and cancelLast are nested objects that stay null until set. cancelLast holds
     * one OrderCancelForUser, not a list of them.
     */
    public WorkerLastLocation lastLocation;
    public int isComplain;
    public OrderCancelForUser cancelLast;
    public int cancelStatus;
    public double quotedPrice;

    /**
     * These six worker fields share their names and types with the matching fields of
     * WorkerInfoModel, so values can be copied across one for one. workerEntryTime is an int here,
     * as it is there.
     */
    public String workerAvatar;
    public String workerName;
    public int workCreditScore;
    public int isWorkAuth;
    public String workerAuthImage;
    public int workerEntryTime;

    public double getActualPrice() {
        return actualPrice;
    }

    public String getAddr() {
        return addr;
    }

    public String getArea() {
        return area;
    }

    public OrderCancelForUser getCancelLast() {
        return cancelLast;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public String getDescr() {
        return descr;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public List<String> getImage() {
        return image;
    }

    public int getIsComplain() {
        return isComplain;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public int getIsWorkAuth() {
        return isWorkAuth;
    }

    public WorkerLastLocation getLastLocation() {
        return lastLocation;
    }

    public String getLat() {
        return lat;
    }

    public double getLiquidatedDamages() {
        return liquidatedDamages;
    }

    public String getLon() {
        return lon;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPhone() {
        return phone;
    }

    public double getPriceSpread() {
        return priceSpread;
    }

    public String getProvince() {
        return province;
    }

    public double getQuotedPrice() {
        return quotedPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public List<WaitingPayBean> getWaitingPay() {
        return waitingPay;
    }

    public int getWorkCreditScore() {
        return workCreditScore;
    }

    public String getWorkType() {
        return workType;
    }

    public int getWorkTypeId() {
        return workTypeId;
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

    public String getWorkerName() {
        return workerName;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCancelLast(OrderCancelForUser cancelLast) {
        this.cancelLast = cancelLast;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setIsComplain(int isComplain) {
        this.isComplain = isComplain;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setIsWorkAuth(int isWorkAuth) {
        this.isWorkAuth = isWorkAuth;
    }

    public void setLastLocation(WorkerLastLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLiquidatedDamages(double liquidatedDamages) {
        this.liquidatedDamages = liquidatedDamages;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPriceSpread(double priceSpread) {
        this.priceSpread = priceSpread;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQuotedPrice(double quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWaitingPay(List<WaitingPayBean> waitingPay) {
        this.waitingPay = waitingPay;
    }

    public void setWorkCreditScore(int workCreditScore) {
        this.workCreditScore = workCreditScore;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeId(int workTypeId) {
        this.workTypeId = workTypeId;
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

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
