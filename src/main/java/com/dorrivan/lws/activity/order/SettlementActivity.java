/*
 * Shows the money side of one finished order, reading the order number and the caller's role from
 * the intent extras. initViews picks the role by the presence of "worker_name". The employer path
 * sends an OrderNoModel to loadOrderFinish and is answered through showOrderFinish; the worker
 * path sends an OrderBean to loadSettle and is answered through showSettle. Both answers fill the
 * same six text views, with the discount row relabelled as the platform service fee for the
 * worker.
 */
package com.dorrivan.lws.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.net.ApiResult;
import app.order.presenter.SettlePresenter;
import app.ui.contract.SettleView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.SettleModel;
import com.dorrivan.lws.model.order.OrderFinishInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;

import java.util.Locale;

/**
 * Settlement of a finished order ("workId" is the order number). Opened by the employer (with
 * "worker_name" and "is_evaluate") it shows what was paid and, for an order not yet rated, leads
 * to the rating; opened by the worker it shows what was earned.
 */
public class SettlementActivity extends BaseActivity<SettlePresenter> implements SettleView {

    /**
     * View references bound in initViews; the show callbacks write into them, so they must be
     * bound before any request is sent.
     */
    public TextView tvOrderNo;
    public TextView tvWorkType;
    public TextView tvWorkerName;
    public TextView tvOrderPrice;
    public TextView tvDiscount;
    public TextView tvActual;
    public TextView tvFinishTime;
    public TextView tvEvaluate;
    /**
     * Order number from the "workId" extra; the rating button also hands it on to the rating
     * screen.
     */
    public String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("交易详情");
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvWorkType = findViewById(R.id.tv_work_type);
        tvWorkerName = findViewById(R.id.tv_worker_name);
        tvOrderPrice = findViewById(R.id.tv_order_price);
        tvDiscount = findViewById(R.id.tv_discount);
        tvActual = findViewById(R.id.tv_actual);
        tvFinishTime = findViewById(R.id.tv_finish_time);
        tvEvaluate = findViewById(R.id.tv_evaluate);

        // Without extras or a "workId" the screen only toasts and returns, so no presenter is
        // created, no request is sent and the views keep the layout's texts.
        Bundle extras = getIntent().getExtras();
        if (extras == null || extras.getString("workId") == null) {
            showToast("订单打开失败");
            return;
        }
        orderNo = extras.getString("workId");
        // The presenter is created only once the order number is known, and before either load
        // call below uses it.
        setPresenter(new SettlePresenter(this));
        // Only the employer's intent carries "worker_name", so its presence alone decides which
        // request is sent and which callback fills the screen.
        if (extras.containsKey("worker_name")) {
            tvWorkerName.setText("服务师傅：" + extras.getString("worker_name"));
            tvWorkerName.setVisibility(View.VISIBLE);
            // Only an employer with an order not yet rated gets the rating button.
            if (extras.getInt("is_evaluate") == 0) {
                tvEvaluate.setVisibility(View.VISIBLE);
                tvEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        // The order number goes to the rating screen under the key "orderNo", not
                        // "workId".
                        navigateToWithBundle(EvaluateActivity.class, bundle);
                        // Closing this screen means pressing back on the rating screen does not
                        // return to a settlement that still offers the rating button.
                        finish();
                    }
                });
            }
            // The employer path wraps the order number in an OrderNoModel and asks for the finish
            // info, which arrives in showOrderFinish.
            OrderNoModel model = new OrderNoModel();
            model.setOrderNo(orderNo);
            presenter.loadOrderFinish(model);
        } else {
            // The worker path wraps the order number in an OrderBean and asks for the settlement,
            // which arrives in showSettle.
            OrderBean bean = new OrderBean();
            bean.setOrderNo(orderNo);
            presenter.loadSettle(bean);
        }
    }

    /**
     * Locale.US keeps the decimal point a dot whatever the device language, and %.2f rounds to two
     * places, so 12.5 gives "¥12.50" and 3.456 gives "¥3.46".
     */
    private static String money(double value) {
        return String.format(Locale.US, "¥%.2f", value);
    }

    @Override
    public void showOrderFinish(ApiResult<OrderFinishInfoModel> data) {
        // A response without data returns early and leaves every field as it was.
        OrderFinishInfoModel info = data.getData();
        if (info == null) {
            return;
        }
        tvOrderNo.setText("订单编号：" + info.getOrderNo());
        tvWorkType.setText("服务项目：" + info.getWorkType());
        tvOrderPrice.setText("订单金额：" + money(info.getOrderPrice()));
        tvDiscount.setText("优惠金额：" + money(info.getDiscountPrice()));
        tvActual.setText("实付金额：" + money(info.getActualPrice()));
        tvFinishTime.setText("完成时间：" + info.getFinishTime());
    }

    @Override
    public void showSettle(ApiResult<SettleModel> data) {
        SettleModel settle = data.getData();
        if (settle == null) {
            return;
        }
        tvOrderNo.setText("订单编号：" + settle.getOrderNo());
        tvWorkType.setText("服务项目：" + settle.getWorkType());
        tvOrderPrice.setText("订单金额：" + money(settle.getOrderPrice()));
        // The discount row is reused here, labelled as the platform service fee; "实际收入" is the
        // worker's income after that fee.
        tvDiscount.setText("平台服务费：" + money(settle.getServiceFee()));
        tvActual.setText("实际收入：" + money(settle.getIncome()));
        tvFinishTime.setText("完成时间：" + settle.getFinishTime());
    }
}
