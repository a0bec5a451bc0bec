/*
 * Shows a paged, pull-to-refresh list of subscribable task orders for the default city, and lets
 * the user open an order's info or apply for it. onActivityCreated wires the views and the
 * OrderPresenter, then requests page 1. Refresh, becoming visible again and scrolling to the
 * bottom all call requestSubscribeOrders with the shared page field. showTaskOrderPage merges each
 * response into the orders list the adapter was given, keeping one placeholder footer row at its
 * end. onTaskRefresh shows a success toast and opens the order detail for the order stored by the
 * apply click.
 */
package com.dorrivan.lws.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.net.ApiResult;
import app.client.core.presenter.OrderPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.ToastUtil;
import app.ui.contract.TaskOrderView;
import app.ui.widget.ScrollChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.order.OrderDetailActivity;
import com.dorrivan.lws.activity.order.TaskOrderInfoActivity;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.adapter.TaskOrderAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.TaskOrderModel;
import com.dorrivan.lws.model.TaskOrderPageModel;
import com.dorrivan.lws.model.order.TaskOrderPublicModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SubscribeOrderFragment extends BaseFragment<OrderPresenter> implements TaskOrderView {
    @BindView(R.id.rcy_history_order)
    ObservableRecyclerView rcyOrder;
    private TaskOrderAdapter orderAdapter;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvCenterTitle;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Used both as the requested page size and as the test for whether every page so far came back
     * full.
     */
    private static final int PAGE_SIZE = 10;

    private LinearLayoutManager layoutManager;
    private List<TaskOrderModel> orders;
    /**
     * Placeholder row appended after the real orders; it is kept so it can be removed before the
     * next page is appended.
     */
    private TaskOrderModel loadingFooter;

    /**
     * Page of the latest request. showTaskOrderPage reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    private int page = 1;
    /**
     * Set by the apply click and read by onTaskRefresh for the order number it opens.
     */
    private OrderBean selectedOrder;
    /**
     * True while a load-more request is outstanding, so further scroll events do not request the
     * same page again; showTaskOrderPage clears it.
     */
    private boolean isLoading;
    /**
     * Set only once views and presenter exist, so onVisibilityChanged requests nothing before
     * onActivityCreated has run.
     */
    private boolean isReady;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_history_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
        setListeners();
        isReady = true;
        // defaultCityCode must hold digits only, or Integer.parseInt throws NumberFormatException
        // here and in every later request.
        presenter.requestSubscribeOrders(Integer.parseInt(AppConstants.defaultCityCode), page, PAGE_SIZE);
    }

    private void initViews() {
        orders = new ArrayList<>();
        // orders is handed to the adapter here and afterwards changed in place, followed by
        // notifyDataSetChanged, so the field must not be reassigned.
        orderAdapter = new TaskOrderAdapter(R.layout.layout_task_order, orders, getActivity(), 0);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyOrder.setLayoutManager(layoutManager);
        rcyOrder.addItemDecoration(new RvDividerItemDecoration(0, AppUtils.dpToPx(getActivity(), 12.0F)));
        orderAdapter.setEmptyView(R.layout.layout_empty, rcyOrder);
        rcyOrder.setAdapter(orderAdapter);

        // The presenter is created after the views and before the first request in
        // onActivityCreated uses it.
        setPresenter(new OrderPresenter(this));

        setListeners();
    }

    private void setListeners() {
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickThrottle.isRepeatedCall()) {
                    return;
                }
                // position also reaches the footer row; any row whose order number is null or
                // empty is ignored.
                String orderNo = orders.get(position).getOrderNo();
                if (TextUtils.isEmpty(orderNo)) return;
                switch (view.getId()) {
                    case R.id.tv_check_info://查看详情
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        ((BaseActivity) getActivity()).navigateToWithBundle(TaskOrderInfoActivity.class,bundle);
                        break;
                    case R.id.tv_apply://申请接单
                        // Kept in a field because onTaskRefresh later reads its order number to
                        // open the detail screen.
                        selectedOrder = new OrderBean();
                        selectedOrder.setOrderNo(orderNo);
                        presenter.applyOrder(selectedOrder);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline the spinner stops at once and nothing is requested; when online it
                // keeps spinning until showTaskOrderPage stops it.
                if(AppUtils.isNetworkAvailable(getActivity())) {
                    page = 1;
                    presenter.requestSubscribeOrders(Integer.parseInt(AppConstants.defaultCityCode), page, PAGE_SIZE);
                }else{
                    refreshLayout.setRefreshing(false);
                }
            }
        });


        rcyOrder.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //recyclerview滚动到底部
                int lastBottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Matches only when the final row, the footer, is fully visible. For an empty list
                // -1 + 1 equals 0 and it matches, but (0 - 1) % 10 is -1 in Java, so no request
                // follows.
                if (lastBottomPosition + 1 == orders.size()) {
                    Logger.logInfo("TEEMO", "lastBottomPosition = " + lastBottomPosition);
                    // Example: 10 orders plus footer make 11, 10 % 10 == 0, so page = 11 / 10 + 1
                    // = 2. After a short page of 4 there are 15 rows, 14 % 10 == 4, and loading
                    // stops.
                    if ((orders.size() - 1) % PAGE_SIZE == 0 && !isLoading) {
                        //加载更多
                        isLoading = true;
                        page = (orders.size() / PAGE_SIZE) + 1;
                        presenter.requestSubscribeOrders(Integer.parseInt(AppConstants.defaultCityCode), page, PAGE_SIZE);
                    }
                }
            }
        });

    }

    //申请成功后进入订单详情
    @Override
    public void onTaskRefresh(ApiResult result) {
        ToastUtil.showMessage(getActivity(), "申请成功", 1000);

        // The order number comes from selectedOrder, so this needs the apply click to have run
        // first.
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("type", 17);
        intent.putExtra("state", 10);
        intent.putExtra("workId", selectedOrder.getOrderNo());
        startActivity(intent);
    }


    @Override
    public void showHisOrderPage(ApiResult<HisOrderPageModel> result) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if(isVisible&& isReady) {
            // Reloads from page 1 so the response replaces the list.
            page = 1;
            presenter.requestSubscribeOrders(Integer.parseInt(AppConstants.defaultCityCode), page, PAGE_SIZE);
        }
    }

    @Override
    public void showTaskOrderPublic(ApiResult<TaskOrderPublicModel> result) {

    }

    @Override
    public void showTaskOrderPage(ApiResult<TaskOrderPageModel> result) {
        // The spinner is stopped and isLoading cleared before the data is checked, so a response
        // with a null page still ends the load.
        refreshLayout.setRefreshing(false);
        isLoading = false;
        // A null page leaves the list as it was, footer included.
        if (result.getData().getPage() != null) {
            if (page == 1) {
                // Page 1 drops every row, the old footer too, so the response replaces the list.
                orders.clear();
            } else if (loadingFooter != null) {
                orders.remove(loadingFooter);
            }
            orders.addAll(result.getData().getPage());

            //添加进度条布局
            if (orders.size() > 0) {
                loadingFooter = new TaskOrderModel();
                orders.add(loadingFooter);
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

}
