/*
 * Serializable description of a coupon's terms that keeps raw numeric values and builds display
 * strings from them on each call. The three Str getters create a fresh DecimalFormat every time,
 * so nothing is cached and every setter change shows up in the next call.
 */
package com.dorrivan.lws.model;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CouponMasterInfo implements Serializable {

    public String content;
    public String couponMasterNo;
    public int couponType;
    public int useType;
    public double couponFee;
    public double minPoint;
    public double couponDiscount;

    public String getContent() {
        return content;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    // Discount shown divided by ten with one decimal, e.g. 80 -> "8.0"
    public String getCouponDiscountStr() {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // HALF_DOWN rounds an exact tie toward zero: 87.5 divides to 8.75, which formats as "8.7",
        // while 87.6 gives "8.8".
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(couponDiscount / 10);
    }

    public double getCouponFee() {
        return couponFee;
    }

    public String getCouponFeeStr() {
        // The pattern groups digits in threes and drops decimals, using the default locale's
        // grouping separator. With HALF_DOWN, 1234.5 formats as "1,234" and 1234.6 as "1,235".
        DecimalFormat decimalFormat = new DecimalFormat(",##0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(couponFee);
    }

    public String getCouponMasterNo() {
        return couponMasterNo;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getMinPoint() {
        return minPoint;
    }

    public String getMinPointStr() {
        // Uses the same pattern and tie rule as the fee string, so a minPoint of 99.5 shows as
        // "99".
        DecimalFormat decimalFormat = new DecimalFormat(",##0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(minPoint);
    }

    public int getUseType() {
        return useType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    public void setCouponMasterNo(String couponMasterNo) {
        this.couponMasterNo = couponMasterNo;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setMinPoint(double minPoint) {
        this.minPoint = minPoint;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
