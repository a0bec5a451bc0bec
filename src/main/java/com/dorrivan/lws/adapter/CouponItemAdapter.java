/*
 * Binds a coupon card from a CouponModel that carries master coupon data plus either history info
 * or receive info. The time window from whichever info is present is classed into a status from 0
 * to 3. That status then sets the action button, the type icon, the text colours and the time
 * line. History info takes precedence when both are set. When neither is set, both bounds and
 * status stay 0, so the card is greyed, tv_use is left as it was, and the end time shown is 0.
 */
package com.dorrivan.lws.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivan.lws.R;
import com.dorrivan.lws.model.CouponCenterInfo;
import com.dorrivan.lws.model.CouponHistoryInfo;
import com.dorrivan.lws.model.CouponMasterInfo;
import com.dorrivan.lws.model.CouponModel;

import app.util.CommonUtils;

import java.util.List;

public class CouponItemAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public CouponItemAdapter(int layoutResId, @Nullable List<CouponModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponModel model) {
        CouponMasterInfo couponInfo = model.getCouponInfo();
        CouponHistoryInfo historyInfo = model.getHistoryInfo();
        CouponCenterInfo centerInfo = model.getReceiveInfo();

        // Type 10 shows a fee amount with tv_unit; any other type shows a discount value with
        // tv_unit2.
        if (couponInfo.getCouponType() == 10) {
            helper.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_unit2).setVisibility(View.GONE);
            helper.setText(R.id.tv_number, couponInfo.getCouponFeeStr());
        } else {
            helper.getView(R.id.tv_unit).setVisibility(View.GONE);
            helper.getView(R.id.tv_unit2).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_number, String.valueOf(couponInfo.getCouponDiscountStr()));
        }

        // Use type 0 picks the store-wide label, and any other value picks the partial one.
        helper.setText(R.id.tv_tips, couponInfo.getUseType() == 0 ? "全场通用" : "部分通用");
        helper.setText(R.id.tv_condition, "满" + couponInfo.getMinPointStr() + "元可用");

        // Bounds are epoch milliseconds parsed from strings; a null or non-numeric string makes
        // Long.parseLong throw NumberFormatException.
        long currentTime = System.currentTimeMillis();
        long timeLimit1 = 0;
        long timeLimit2 = 0;
        int status = 0;
        if (historyInfo != null) {
            timeLimit1 = Long.parseLong(historyInfo.getUseStartTime());
            timeLimit2 = Long.parseLong(historyInfo.getUseEndTime());
            // The tests run in order and the first match wins: 0 means the window has ended, 1 not
            // yet started, 2 open now, and 3 both bounds at or below 1000. Example: with start
            // 1000 and end 5000, now 6000 gives 0, now 500 gives 1 and now 3000 gives 2. Start 0
            // with end 0 fails the first three tests and gives 3. A window that matches no test
            // keeps 0.
            if (currentTime > timeLimit2 && timeLimit2 > timeLimit1) {
                status = 0;
            } else if (timeLimit1 > currentTime) {
                status = 1;
            } else if (currentTime >= timeLimit1 && currentTime <= timeLimit2) {
                status = 2;
            } else if (timeLimit1 <= 1000 && timeLimit2 <= 1000) {
                status = 3;
            }

            // Statuses 0 and 1 grey out and disable the button; 2 and 3 make it active and
            // register it as a child click target.
            if (status < 2) {
                helper.setTextColor(R.id.tv_use, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_use, R.drawable.shape_cancel);
                helper.getView(R.id.tv_use).setClickable(false);
            } else {
                helper.setTextColor(R.id.tv_use, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_use, R.drawable.shape_publish2);
                helper.addOnClickListener(R.id.tv_use);
                helper.getView(R.id.tv_use).setClickable(true);
            }

            helper.setText(R.id.tv_use, "去使用");
        } else if (centerInfo != null) {
            timeLimit1 = Long.parseLong(centerInfo.getReceiveStartTime());
            timeLimit2 = Long.parseLong(centerInfo.getReceiveEndTime());
            if (currentTime > timeLimit2 && timeLimit2 > timeLimit1) {
                status = 0;
            } else if (timeLimit1 > currentTime) {
                status = 1;
            } else if (currentTime >= timeLimit1 && currentTime <= timeLimit2) {
                status = 2;
            } else if (timeLimit1 <= 1000 && timeLimit2 <= 1000) {
                status = 3;
            }

            // A positive count shows the limit label, and zero or less sets null text, so a
            // recycled row keeps no old count.
            int publishCount = centerInfo.getPublishCount();
            if (publishCount > 0) {
                helper.setText(R.id.tv_limit_number, "限" + publishCount + "张");
            } else {
                helper.setText(R.id.tv_limit_number, null);
            }

            // The order matters: an unusable window outranks the received flag, so only unclaimed
            // coupons in a usable window get an active claim button.
            if (status < 2) {
                helper.setText(R.id.tv_use, "条件不符");
                helper.setTextColor(R.id.tv_use, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_use, R.drawable.shape_cancel);
                helper.getView(R.id.tv_use).setClickable(false);
            } else if (model.isReceive()) {
                helper.setText(R.id.tv_use, "已领取");
                helper.setTextColor(R.id.tv_use, mContext.getResources().getColor(R.color.red4));
                helper.setBackgroundRes(R.id.tv_use, R.drawable.shape_register);
                helper.getView(R.id.tv_use).setClickable(false);
            } else {
                helper.setText(R.id.tv_use, "领取");
                helper.setTextColor(R.id.tv_use, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_use, R.drawable.shape_publish2);
                helper.addOnClickListener(R.id.tv_use);
                helper.getView(R.id.tv_use).setClickable(true);
            }
        }

        // The icon follows the same split as the amount: type 10 gets the reduce icon and other
        // types the discount icon, each with an off version below status 2.
        if (couponInfo.getCouponType() == 10) {
            helper.setImageResource(R.id.iv_type, status < 2 ? R.mipmap.img_reduce_off : R.mipmap.img_reduce);
        } else {
            helper.setImageResource(R.id.iv_type, status < 2 ? R.mipmap.img_discount_off : R.mipmap.img_discount);
        }

        // Each text turns grey below status 2 and takes its normal colour otherwise, so status 3
        // draws like an open coupon.
        helper.setTextColor(R.id.tv_unit, status < 2 ? mContext.getResources().getColor(R.color.text_grey5) : mContext.getResources().getColor(R.color.red4));
        helper.setTextColor(R.id.tv_unit2, status < 2 ? mContext.getResources().getColor(R.color.text_grey5) : mContext.getResources().getColor(R.color.red4));
        helper.setTextColor(R.id.tv_number, status < 2 ? mContext.getResources().getColor(R.color.text_grey5) : mContext.getResources().getColor(R.color.red4));
        helper.setTextColor(R.id.tv_tips, status < 2 ? mContext.getResources().getColor(R.color.text_grey5) : mContext.getResources().getColor(R.color.textColorGrey));
        helper.setTextColor(R.id.tv_condition, status < 2 ? mContext.getResources().getColor(R.color.text_grey5) : mContext.getResources().getColor(R.color.textColor3));
        helper.setTextColor(R.id.tv_time, status < 2 ? mContext.getResources().getColor(R.color.text_grey5) : mContext.getResources().getColor(R.color.text_grey));
        helper.setTextColor(R.id.tv_limit_number, status < 2 ? mContext.getResources().getColor(R.color.text_grey5) : mContext.getResources().getColor(R.color.red4));

        // Status 0 and 2 show the end time, 1 shows the start time and 3 clears the line; every
        // branch, default included, registers the card body as a child click target.
        switch (status) {
            case 0:
            case 2:
                helper.setText(R.id.tv_time, CommonUtils.formatDate(timeLimit2, "yyyy年MM月dd日 HH:mm") + "结束");
                helper.addOnClickListener(R.id.lin_parent);
                break;
            case 1:
                helper.setText(R.id.tv_time, CommonUtils.formatDate(timeLimit1, "yyyy年MM月dd日 HH:mm") + "开始");
                helper.addOnClickListener(R.id.lin_parent);
                break;
            case 3:
                helper.setText(R.id.tv_time, null);
                helper.addOnClickListener(R.id.lin_parent);
                break;
            default:
                helper.addOnClickListener(R.id.lin_parent);
                break;
        }
    }
}
