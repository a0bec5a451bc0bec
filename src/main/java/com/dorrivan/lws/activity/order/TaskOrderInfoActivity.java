/*
 * Loads and shows one appointment order by its number. initViews validates the "orderNo" extra,
 * then asks the presenter for the public view of the order, and the answer comes back through
 * showTaskOrderPublic. The other callbacks of the shared TaskOrderView contract are left empty
 * here.
 */
package com.dorrivan.lws.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.client.core.presenter.OrderPresenter;
import app.net.ApiResult;
import app.ui.contract.TaskOrderView;
import app.util.CommonUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.model.TaskOrderPageModel;
import com.dorrivan.lws.model.order.TaskOrderPublicModel;

import java.util.Locale;

/**
 * Public details of an appointment order ("orderNo") for a worker deciding whether to apply:
 * service, time, address, description and price.
 */
public class TaskOrderInfoActivity extends BaseActivity<OrderPresenter> implements TaskOrderView {

    public TextView tvTypeName;
    public TextView tvTime;
    public TextView tvAddress;
    public TextView tvDescr;
    public TextView tvPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_order_info;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTypeName = findViewById(R.id.tv_type_name);
        tvTime = findViewById(R.id.tv_time);
        tvAddress = findViewById(R.id.tv_address);
        tvDescr = findViewById(R.id.tv_descr);
        tvPrice = findViewById(R.id.tv_price);
        // Read with getStringExtra, so the value is null when the extra is absent.
        String orderNo = getIntent().getStringExtra("orderNo");
        // TextUtils.isEmpty covers both null and "", so in either case the screen only toasts and
        // sends no request.
        if (TextUtils.isEmpty(orderNo)) {
            showToast("订单打开失败");
            return;
        }
        // The presenter is created only after validation, so it exists only when a request is
        // sent.
        setPresenter(new OrderPresenter(this));
        presenter.loadTaskOrderPublic(orderNo);
    }

    @Override
    public void showTaskOrderPublic(ApiResult<TaskOrderPublicModel> data) {
        // A response without data returns early, leaving the views with the layout's texts.
        TaskOrderPublicModel order = data.getData();
        if (order == null) {
            return;
        }
        tvTypeName.setText(order.getTypeName());
        // The start time goes through CommonUtils.formatDateTime before being shown.
        tvTime.setText("预约时间：" + CommonUtils.formatDateTime(order.getDateBegin()));
        tvAddress.setText("服务地址：" + order.getAddr());
        // An empty or null description is shown as "无".
        tvDescr.setText("需求描述：" + (TextUtils.isEmpty(order.getDescr()) ? "无" : order.getDescr()));
        // Locale.US keeps the decimal point a dot; for example, a price of 80 is shown as
        // "¥80.00".
        tvPrice.setText(String.format(Locale.US, "¥%.2f", order.getPrice()));
    }

    /**
     * List responses of TaskOrderView carry nothing this detail screen shows, so this body and the
     * two after it are empty.
     */
    @Override
    public void showTaskOrderPage(ApiResult<TaskOrderPageModel> data) {
    }

    @Override
    public void showHisOrderPage(ApiResult<HisOrderPageModel> data) {
    }

    @Override
    public void onTaskRefresh(ApiResult data) {
    }
}
