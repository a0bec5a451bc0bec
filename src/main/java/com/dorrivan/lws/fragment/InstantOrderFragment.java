/*
 * Shows a paged list of orders for one status code and opens the running-order screen for a tapped
 * order. Requests go through HisOrderPresenter.loadHisOrders, and results come back in
 * showHisOrderPage. That method reads the shared page field to decide whether to replace the list
 * (page 1) or append to it, and it keeps a blank placeholder row at the end. Pull-to-refresh,
 * becoming visible with an empty list, and reload all restart at page 1, while scrolling onto the
 * last row requests the next page. onCreateView binds the views, then onActivityCreated reads the
 * status and calls initView, which creates the adapter and the presenter that every later path
 * needs.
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
import app.presenter.HisOrderPresenter;
import app.ui.contract.HisOrderView;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.Logger;
import app.ui.widget.ScrollChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.adapter.HistoryOrderAdapter;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InstantOrderFragment extends BaseFragment<HisOrderPresenter> implements HisOrderView {

    @BindView(R.id.rcy_order_apply)
    ObservableRecyclerView rcyOrder;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout refreshLayout;

    private HistoryOrderAdapter adapter;
    private List<HisOrderModel> orderList;
    private LinearLayoutManager layoutManager;
    /**
     * Number of the last page requested. It starts at 1, and showHisOrderPage reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Status code sent with every request. Only 0, 10, 20, 30 and 40 have an empty-list text.
     */
    private int status = 0;
    /**
     * Default rows per request. The scroll listener also uses it to judge whether the last page
     * came back full.
     */
    private static final int PAGE_SIZE = 10;
    private TextView emptyText;
    /**
     * The blank row currently at the end of orderList. showHisOrderPage removes it by identity
     * before appending a later page, so exactly one stays last.
     */
    private HisOrderModel placeholderOrder;

    public InstantOrderFragment() {
    }

    /**
     * The status selects both the orders requested and the empty-list text; it is kept in the
     * arguments, which the system hands to the fragment it recreates.
     */
    public InstantOrderFragment(int status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }
    @Override
    public void showLoading() {

    }

    /**
     * The adapter wraps orderList itself rather than a copy, so every later clear, add or remove
     * only needs notifyDataSetChanged to show.
     */
    private void initView() {
        orderList = new ArrayList<>();
        adapter = new HistoryOrderAdapter(R.layout.layout_history_order, orderList);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcyOrder.setLayoutManager(layoutManager);
        rcyOrder.addItemDecoration(new RvDividerItemDecoration(0, AppUtils.dpToPx(getActivity(),12.0F)));
        // Inflated against rcyOrder only for layout params and not attached. The adapter displays
        // it whenever the list is empty.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty, rcyOrder, false);
        emptyText = (TextView)emptyView.findViewById(R.id.tv_nothing);
        setEmptyText(emptyText, status);
        adapter.setEmptyView(emptyView);
        rcyOrder.setAdapter(adapter);

        // The presenter has to exist before the first load and before the listeners below, which
        // all call it.
        setPresenter(new HisOrderPresenter(this));
        presenter.loadHisOrders(status, page, PAGE_SIZE);
        initListeners();
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Kept per listener instance. Because it starts at 0, the first pull always loads.
            private long lastRefreshTime = 0;

            @Override
            public void onRefresh() {
                long curTime = System.currentTimeMillis();
                // A pull within 5000 ms of the last accepted one is dropped; for example, pulls at
                // 10 s and 13 s load only once. The spinner is stopped at once either way and does
                // not wait for the result.
                if (curTime - lastRefreshTime > 5 * 1000) {
                    page = 1;
                    presenter.loadHisOrders(status, page, PAGE_SIZE);
                    lastRefreshTime = curTime;

                }
                refreshLayout.setRefreshing(false);

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // ClickThrottle.isRepeatedCall drops taps that come too close together.
                    if (ClickThrottle.isRepeatedCall()) {
                        return;
                    }

                    orderList.get(position).getStatus();

                    String orderNo = orderList.get(position).getOrderNo();
                    // The trailing blank row has no order to open.
                    if (orderNo == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), OrderRunningActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
            }
        });


        rcyOrder.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //获取最后一个完全显示的ItemPosition
                int lastBottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // This matches only when the final row is fully visible. While orders are shown,
                // that row is the placeholder.
                if (lastBottomPosition + 1 == orderList.size()) {
                    Logger.logInfo("TEEMO", "lastBottomPosition = " + lastBottomPosition);

                    // size - 1 is the number of real orders. Another page is requested only when
                    // that count is a multiple of PAGE_SIZE, meaning the last page came back full.
                    // Example: 20 orders plus the blank row give 21, and page = 21 / 10 + 1 = 3.
                    // With 15 orders nothing loads. An empty list gives -1 % 10 == -1 in Java, so
                    // nothing loads.
                    // A page that has already been requested is not requested again.
                    int nextPage = orderList.size() / PAGE_SIZE + 1;
                    if ((orderList.size() - 1) % PAGE_SIZE == 0 && nextPage != page) {
                        page = nextPage;
                        // load data
                        presenter.loadHisOrders(status, page, PAGE_SIZE);
                    }
                }
            }
        });
    }

    /**
     * A status outside the five cases leaves whatever text the layout defines.
     */
    private void setEmptyText(TextView emptyView, int status) {
        switch (status) {
            case 0:
                emptyView.setText("您还没有发布的即时订单，加油哦！");
                break;

            case 10:
                emptyView.setText("您还没有进行中的即时订单，加油哦！");
                break;
            case 20:
                emptyView.setText("您还没有已完成的即时订单，加油哦！");
                break;
            case 30:
                emptyView.setText("您还没有已取消的即时订单，加油哦！");
                break;
            case 40:
                emptyView.setText("您还没有待评价的即时订单，加油哦！");
                break;
        }
        return;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // With no token, the list is emptied so the empty view shows, and no request is made.
        if (!CommonUtils.isTokenPresent(getContext())) {
            orderList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Loads only when nothing is shown, so switching back to this tab keeps the pages already
        // loaded.
        if (orderList.size() == 0) {
            page = 1;
            presenter.loadHisOrders(status, page, PAGE_SIZE);
        }

    }



    @Override
    public void showHisOrderPage(ApiResult<HisOrderPageModel> apiResult) {
        List<HisOrderModel> temList = apiResult.getData().getPage();
        // A null or empty later page leaves the list unchanged; an empty first page empties it,
        // as the orders have left this status.
        if (page == 1 || temList != null && temList.size() > 0) {
            if (page == 1) {
                orderList.clear();
            } else {
                // Later pages drop the old placeholder first so that new orders land before it.
                if (placeholderOrder != null) {
                    orderList.remove(placeholderOrder);
                }
            }
            if (temList != null) {
                orderList.addAll(temList);
            }
            // The placeholder is added only when at least one order exists, so an empty result
            // still shows the empty view.
            if (orderList.size() > 0) {
                placeholderOrder = new HisOrderModel();
                orderList.add(placeholderOrder);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts at page 1 but asks for enough rows to cover what is displayed, so a single response
     * replaces the whole list.
     */
    public void reload() {
        if (getContext() != null && !CommonUtils.isTokenPresent(getContext())) {
            orderList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        if (presenter != null) {
            page = 1;
            int num = PAGE_SIZE;
            // Example: 8 orders plus the blank row make 9 rows, which is 10 or fewer, so 10 are
            // requested. 25 orders make 26 rows, so 25 are requested. 150 orders are capped at
            // 100.
            if (orderList.size() <= PAGE_SIZE) {
            } else {
                if (orderList.size() - 1 <= 100) {
                    num = orderList.size() - 1;
                } else {
                    num = 100;
                }
            }
            presenter.loadHisOrders(status, page, num);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment built with the no-argument constructor and no arguments keeps status 0.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_apply, container, false);
        // Binds rcyOrder and refreshLayout, which initView and initListeners use in
        // onActivityCreated.
        ButterKnife.bind(this, view);

        return view;
    }


}
