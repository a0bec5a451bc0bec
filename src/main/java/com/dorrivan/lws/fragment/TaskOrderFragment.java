/*
 * Shows one tab of the user's own orders, chosen by orderType, as a paged pull-to-refresh list
 * where tapping a row opens a running-order screen. The adapter displays historyOrders, which
 * showHisOrderPage fills; showTaskOrderPage fills the separate orders list. Every request goes
 * through presenter.requestTaskOrders with orderType and the shared page field, which the response
 * handlers read to choose between replacing and appending rows. Refresh, bottom-scroll paging,
 * becoming visible and reloadData all start requests, and the latter two clear both lists when
 * offline.
 */
package com.dorrivan.lws.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.net.ApiResult;
import app.client.core.presenter.OrderPresenter;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.Logger;
import app.ui.contract.TaskOrderView;
import app.ui.widget.ScrollChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.adapter.HistoryOrderAdapter;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.model.TaskOrderModel;
import com.dorrivan.lws.model.TaskOrderPageModel;
import com.dorrivan.lws.model.order.TaskOrderPublicModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TaskOrderFragment extends BaseFragment<OrderPresenter> implements TaskOrderView {
    @BindView(R.id.rcy_order_apply)
    ObservableRecyclerView rcyOrderApply;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private TextView emptyText;
    private BaseQuickAdapter orderAdapter;
    private static final int PAGE_SIZE = 10;

    private List<TaskOrderModel> orders;
    /**
     * The list the adapter displays; its last row is loadingHistoryFooter whenever it holds any
     * orders.
     */
    private List<HisOrderModel> historyOrders;

    private LinearLayoutManager layoutManager;
    /**
     * Placeholder rows appended after the real data; each is removed before the next page is
     * appended to its list.
     */
    private TaskOrderModel loadingFooter;
    private HisOrderModel loadingHistoryFooter;

    private int page = 1;
    private int orderType = 0;
    /**
     * Time of the last refresh that sent a request; starting at 0 lets the first pull always
     * request.
     */
    private long lastRefreshTime = 0;

    public TaskOrderFragment() {
    }


    /**
     * The system recreates fragments through the no-arg constructor; orderType is kept in the
     * arguments, which it hands on.
     */
    public TaskOrderFragment(int orderType) {
        this.orderType = orderType;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_apply, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments override the field so a recreated instance regains orderType; without
        // arguments it stays 0.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
        }
        initAdapter();
    }


    private void initAdapter() {
        orders = new ArrayList<>();
        historyOrders = new ArrayList<>();

        orderAdapter = new HistoryOrderAdapter(R.layout.layout_history_order, historyOrders);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcyOrderApply.setLayoutManager(layoutManager);
        rcyOrderApply.addItemDecoration(new RvDividerItemDecoration(0, AppUtils.dpToPx(getActivity(), 12.0F)));
        // Inflated against the recycler view but not attached, so it gets that parent's layout
        // params while the adapter places it.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty, rcyOrderApply, false);

        emptyText = emptyView.findViewById(R.id.tv_nothing);
        // Only the values 0, 10, 20, 30 and 40 set a hint; any other orderType leaves the layout's
        // own text.
        showEmptyHint(emptyText, orderType);

        orderAdapter.setEmptyView(emptyView);

        rcyOrderApply.setAdapter(orderAdapter);

        setPresenter(new OrderPresenter(this));

        setListeners();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends at most one request per 5000 ms: pulls at 0, 3000 and 6000 ms request,
                // skip, and request.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastRefreshTime > 5000) {
                    page = 1;
                    presenter.requestTaskOrders(orderType, page, PAGE_SIZE);
                    lastRefreshTime = currentTime;
                }
                // The spinner is stopped at once in both branches, without waiting for the
                // response.
                refreshLayout.setRefreshing(false);
            }
        });


        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickThrottle.isRepeatedCall()) {
                    return;
                }
                // position indexes historyOrders; the footer row has no order to open.
                String orderNo = historyOrders.get(position).getOrderNo();
                // Footer rows and any order without a number open nothing.
                if (orderNo == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderRunningActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);

            }
        });


        rcyOrderApply.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //recyclerview滚动到底部
                int lastBottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Matches only when the final row, the footer, is fully visible. For an empty list
                // -1 + 1 equals 0 and it matches, but (0 - 1) % 10 is -1 in Java, so no request
                // follows.
                if (lastBottomPosition + 1 == historyOrders.size()) {
                    Logger.logInfo("TEEMO", "lastBottomPosition = " + lastBottomPosition);
                    // 20 rows plus footer gives 21, and 20 % 10 == 0, so page = 21 / 10 + 1 = 3. A
                    // short page stops further loading.
                    // A page that has already been requested is not requested again.
                    int nextPage = (historyOrders.size() / PAGE_SIZE) + 1;
                    if ((historyOrders.size() - 1) % PAGE_SIZE == 0 && nextPage != page) {
                        //加载更多
                        page = nextPage;
                        presenter.requestTaskOrders(orderType, page, PAGE_SIZE);
                    }
                }
            }
        });


    }

    /**
     * Fills the empty-list hint by order status; called once, when the empty view is built.
     */
    private void showEmptyHint(TextView emptyText, int orderType) {
        switch (orderType) {
            case 0:
                emptyText.setText("您还没有发布的预约订单，加油哦！");

                break;
            case 10:
                emptyText.setText("您还没有进行中的预约订单，加油哦！");
                break;
            case 20:
                emptyText.setText("您还没有已完成的预约订单，加油哦！");
                break;
            case 30:
                emptyText.setText("您还没有已取消的预约订单，加油哦！");
                break;
            case 40:
                emptyText.setText("您还没有待评价的预约订单，加油哦！");
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showTaskOrderPage(ApiResult<TaskOrderPageModel> result) {
        // A null or empty page leaves orders unchanged, even when page is 1.
        List<TaskOrderModel> orderModels = result.getData().getPage();

        if (orderModels != null && orderModels.size() > 0) {
            if (page == 1) {
                orders.clear();
            } else if (loadingFooter != null) {
                orders.remove(loadingFooter);
            }

            orders.addAll(orderModels);
            //添加进度条布局
            if (orders.size() > 0) {
                loadingFooter = new TaskOrderModel();
                orders.add(loadingFooter);
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHisOrderPage(ApiResult<HisOrderPageModel> result) {

        List<HisOrderModel> orderModels = result.getData().getPage();

        // A null or empty later page leaves historyOrders as it was; an empty first page empties
        // it, as the orders have left this status.
        if (page == 1 || orderModels != null && orderModels.size() > 0) {
            if (page == 1) {
                historyOrders.clear();
            } else if (loadingHistoryFooter != null) {
                historyOrders.remove(loadingHistoryFooter);
            }

            // A first page with null data still clears the list and leaves it empty, so the empty
            // view shows.
            if (orderModels != null) {
                historyOrders.addAll(orderModels);
            }
            //添加进度条布局
            if (historyOrders.size() > 0) {
                loadingHistoryFooter = new HisOrderModel();
                historyOrders.add(loadingHistoryFooter);
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskRefresh(ApiResult result) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Offline, both lists are emptied so the empty view shows instead of stale rows.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            orders.clear();
            historyOrders.clear();
            orderAdapter.notifyDataSetChanged();
            return;
        }
        // Online, a request is sent only when both lists are empty, so a tab that already holds
        // rows keeps them.
        if (orders.size() == 0 && historyOrders.size() == 0) {
            page = 1;
            presenter.requestTaskOrders(orderType, page, PAGE_SIZE);
        }
    }


    public void reloadData() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            orders.clear();
            historyOrders.clear();
            orderAdapter.notifyDataSetChanged();
            return;
        }
        // presenter is set in initAdapter; before that nothing is requested.
        if (presenter != null) {
            // Page 1 makes the response replace the rows. Example: 36 history rows with footer
            // request 35; 150 rows request 100; 11 or fewer in both lists request 10. orders is
            // checked before historyOrders.
            page = 1;
            // Reload as many rows as are already shown (without the footer), at most 100
            presenter.requestTaskOrders(orderType, page, orders.size() > PAGE_SIZE ? (orders.size() <= 100 ? orders.size() - 1 : 100) : (historyOrders.size() > PAGE_SIZE ? (historyOrders.size() <= 100 ? historyOrders.size() - 1 : 100) : PAGE_SIZE));
        }
    }

    @Override
    public void showTaskOrderPublic(ApiResult<TaskOrderPublicModel> result) {

    }
}
