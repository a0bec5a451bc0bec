/*
 * Shows one coupon passed in as "discount_info": its value, minimum spend, validity dates,
 * description and an action button. The title follows for_public. The button's label and state
 * come from history info if present, otherwise from receive info. Tapping the button returns the
 * same model to the caller with RESULT_OK, and CouponActivity then decides whether to claim it,
 * return it or open orders.
 */
package com.dorrivan.lws.activity.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickThrottle;
import app.util.CommonUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.CouponCenterInfo;
import com.dorrivan.lws.model.CouponHistoryInfo;
import com.dorrivan.lws.model.CouponMasterInfo;
import com.dorrivan.lws.model.CouponModel;

public class CouponDetailsActivity extends BaseActivity {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_unit2)
    public TextView tvUnit2;
    @BindView(R.id.tv_condition)
    public TextView tvCondition;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_explain1)
    public TextView tvExplain1;
    @BindView(R.id.tv_explain2)
    public TextView tvExplain2;
    @BindView(R.id.tv_explain3)
    public TextView tvExplain3;
    @BindView(R.id.tv_to_use)
    public TextView tvToUse;
    @BindView(R.id.rl_action)
    public View rlAction;

    public boolean forPublic;
    public boolean fromPay;
    /**
     * setData dereferences this, so the screen needs the "discount_info" extra.
     */
    public CouponModel couponModel;
    public CouponMasterInfo couponInfo;
    public CouponHistoryInfo historyInfo;
    public CouponCenterInfo receiveInfo;

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        rlAction.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            fromPay = getIntent().getExtras().getBoolean("from_pay", false);
            forPublic = getIntent().getExtras().getBoolean("for_public", false);
            couponModel = (CouponModel) getIntent().getExtras().getSerializable("discount_info");
        }
        if (forPublic) {
            tvTitle.setText("优惠券");
        } else {
            tvTitle.setText("我的优惠券");
        }
        setData();
    }

    /**
     * Splits the model into its three parts and fills every text view. History info wins over
     * receive info when both exist.
     */
    private void setData() {
        couponInfo = couponModel.getCouponInfo();
        historyInfo = couponModel.getHistoryInfo();
        receiveInfo = couponModel.getReceiveInfo();
        // Type 10 shows the fee with the first unit view and other types show the discount with
        // the second, so exactly one unit view is visible.
        if (couponInfo.getCouponType() == 10) {
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit2.setVisibility(View.GONE);
            tvNumber.setText(couponInfo.getCouponFeeStr());
        } else {
            tvUnit.setVisibility(View.GONE);
            tvUnit2.setVisibility(View.VISIBLE);
            tvNumber.setText(couponInfo.getCouponDiscountStr());
        }
        tvCondition.setText("满" + couponInfo.getMinPointStr() + "元可用");

        // start and end stay 0 when neither info is present, which later selects the
        // unlimited-validity text.
        long current = System.currentTimeMillis();
        long start = 0, end = 0;
        if (historyInfo != null) {
            // Times are numeric strings compared with currentTimeMillis, so they are epoch
            // milliseconds; a non-numeric value throws NumberFormatException.
            start = Long.parseLong(historyInfo.getUseStartTime());
            end = Long.parseLong(historyInfo.getUseEndTime());

            if (current > end && end > start) { //已过期

            } else if (start > current) { //待生效
            } else if (current >= start && current <= end) {

            } else if (start <= 1000 && end <= 1000) { //有效期无限制
            }
            // Whatever the dates, history info gets this label with the button's default
            // background and clickability.
            tvToUse.setText("去使用");

        } else if (receiveInfo != null) {
            start = Long.parseLong(receiveInfo.getReceiveStartTime());
            end = Long.parseLong(receiveInfo.getReceiveEndTime());
            // Branches are tried in order. Example: start 1000, end 2000, now 3000 gives 0 (past
            // end). Example: start 500, end 0, now 3000 fails the first three checks and, with
            // both values at most 1000, gives 3.
            int status = 0;
            if (current > end && end > start) { //已过期
                status = 0;
            } else if (start > current) { //待生效
                status = 1;
            } else if (current >= start && current <= end) {
                status = 2;
            } else if (start <= 1000 && end <= 1000) { //有效期无限制
                status = 3;
            }

            // Status 0 or 1, including an unmatched case that keeps 0, disables the button. Status
            // 2 or 3 allows claiming unless the model is already marked received.
            if (status < 2) {
                tvToUse.setText("条件不符");
                tvToUse.setBackgroundResource(R.drawable.shape_cancel);
                tvToUse.setClickable(false);
            } else {
                if (couponModel.isReceive()) {
                    tvToUse.setText("已领取");
                    tvToUse.setBackgroundResource(R.drawable.shape_cancel);
                    tvToUse.setClickable(false);
                } else {
                    tvToUse.setText("领取");
                    tvToUse.setBackgroundResource(R.drawable.shape_publish2);
                    tvToUse.setClickable(true);
                }
            }
        }

        // Dates show only for a positive start and an end above 1000; otherwise both views read as
        // unlimited.
        if (start > 0 && end > 1000) {
            tvTime.setText("有效期至" + CommonUtils.formatDate(end, "yyyy年MM月dd日"));
            tvExplain2.setText(CommonUtils.formatDate(start, "yyyy年MM月dd日") + "至" + CommonUtils.formatDate(end, "yyyy年MM月dd日"));
        } else {
            tvTime.setText("有效期无限制");
            tvExplain2.setText("有效期无限制");
        }
        tvExplain1.setText("满" + couponInfo.getMinPointStr() + "元可用");
        tvExplain3.setText(couponInfo.getContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_details;
    }


    @OnClick({R.id.lin_back, R.id.tv_to_use})
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            // Returns the model unchanged; setClickable(false) in setData keeps disabled entries
            // from reaching this case.
            case R.id.tv_to_use:
                Bundle bundle = new Bundle();
                bundle.putSerializable("discount_info", couponModel);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
