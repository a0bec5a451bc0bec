/*
 * Broad holder for one order. It covers where the order is, who it is for, what work it involves,
 * its pricing figures, its evaluation and complaint flags, and an optional cancel record. Each
 * field is public with a plain getter and setter, so reads and writes through either path reach
 * the same value, and no field is checked against another.
 */
package com.dorrivan.lws.model;

import com.dorrivan.lws.model.order.OrderCancelModel;

import java.util.List;

public class OrderModel {

    /**
     * Address parts and coordinates are strings, so lat and lon need parsing before any distance
     * math.
     */
    public String addr;
    public String area;
    public String avatar;
    public String lat;
    public String lon;
    public String nickName;
    /**
     * orderPrice and the later price fields are independent doubles. No method here derives one
     * from another, so any total has to be computed by the caller.
     */
    public double orderPrice;
    public int orderType;
    public String orderNo;
    public String phone;
    /**
     * status, orderType and pricingMethod are bare int codes whose meanings are not defined in
     * this class.
     */
    public int status;
    public String descr;
    public String city;
    public String name;
    public String workType;
    /**
     * workTypeId is a String here, unlike the int typeId used by the recruitment models.
     */
    public String workTypeId;
    public String evaluateContent;
    /**
     * dateBegin and createTime are longs while evaluateTime is a String, so the time fields need
     * different handling.
     */
    public long dateBegin;
    public int scores;
    public long createTime;
    public String evaluateTime;
    /**
     * isComplain and isEvaluate are ints rather than booleans, so their accessors use the
     * getIs/setIs names instead of is.
     */
    public int isComplain;
    public double actualPrice;
    public int isEvaluate;
    /**
     * cancel stays null unless set, so callers need a null check before reading cancellation
     * details.
     */
    public OrderCancelModel cancel;
    /**
     * Both image lists are stored by reference through their setters, so the caller's list is
     * shared rather than copied. Each is null until assigned.
     */
    public List<String> image;
    public List<String> evaluateImage;
    public int spreadCount;
    /**
     * quotedPrice, priceSpread, distancePrice and startPrice default to 0.0. spreadCount is an int
     * that nothing here ties to priceSpread.
     */
    public double quotedPrice;
    public int pricingMethod;
    public double priceSpread;
    public double distancePrice;
    public double startPrice;

    public double getActualPrice() {
        return actualPrice;
    }

    public String getAddr() {
        return addr;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public OrderCancelModel getCancel() {
        return cancel;
    }

    public String getCity() {
        return city;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDateBegin() {
        return dateBegin;
    }

    public String getDescr() {
        return descr;
    }

    public double getDistancePrice() {
        return distancePrice;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public List<String> getEvaluateImage() {
        return evaluateImage;
    }

    public String getEvaluateTime() {
        return evaluateTime;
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

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPhone() {
        return phone;
    }

    public double getPriceSpread() {
        return priceSpread;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public String getProvince() {
        return province;
    }

    public double getQuotedPrice() {
        return quotedPrice;
    }

    public int getScores() {
        return scores;
    }

    public int getSpreadCount() {
        return spreadCount;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeId() {
        return workTypeId;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCancel(OrderCancelModel cancel) {
        this.cancel = cancel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDateBegin(long dateBegin) {
        this.dateBegin = dateBegin;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDistancePrice(double distancePrice) {
        this.distancePrice = distancePrice;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public void setEvaluateImage(List<String> evaluateImage) {
        this.evaluateImage = evaluateImage;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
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

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPriceSpread(double priceSpread) {
        this.priceSpread = priceSpread;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQuotedPrice(double quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSpreadCount(int spreadCount) {
        this.spreadCount = spreadCount;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    /**
     * Declared after the methods yet used by getProvince and setProvince above. Java makes fields
     * visible throughout the class body, so the position does not matter.
     */
    public String province;
}
