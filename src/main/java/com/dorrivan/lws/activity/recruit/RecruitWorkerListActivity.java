/*
 * Shows a paged list of workers for one recruit order and lets the user assign workers to it,
 * either one at a time from a row button or several at once from the selection kept by the
 * adapter. Loading goes through RecruitWorkerPresenter, which calls back into showRecruitWorkers,
 * onWorkerSet and onWorkersSet. Every load reuses the single workerQuery, whose page object is
 * pageParams, so a page change is made by setting pageNo on pageParams before calling
 * loadRecruitWorkers. Page 1 replaces the list and later pages append to it. A blank model is kept
 * as the last item while the list is non-empty, and the scroll listener uses the list size,
 * counting that item, to decide when to ask for the next page.
 */
package com.dorrivan.lws.activity.recruit;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.presenter.recruit.RecruitWorkerPresenter;
import app.ui.contract.recruit.WorkerView;
import app.ui.widget.ScrollChangeListener;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.adapter.recruit.RecruitWorkerItemAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkersModel;
import com.dorrivan.lws.model.recruit.PageModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerDetailModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 雇工-筛选师傅
 */
public class RecruitWorkerListActivity extends BaseActivity<RecruitWorkerPresenter> implements WorkerView {

    /**
     * Page size sent with every query; the scroll listener also divides the list size by it to
     * work out which page to request next.
     */
    public static final int pageSize = 10;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_count)
    public TextView tvCount;//已选人数

    @BindView(R.id.rcy_worker_list)
    public ObservableRecyclerView rcyWorkerList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    // 雇工工种id
    public int workTypeId;
    // 雇工订单编号
    public String orderNo;
    public RecruitWorkerItemAdapter workerAdapter;
    /**
     * Backing list shared with workerAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced; while non-empty, its last entry is
     * loadMoreFooter.
     */
    public List<RecruitWorkerDetailModel> workers;
    /**
     * Blank item appended after the real rows; it is removed before a later page is appended so
     * that it stays last.
     */
    public RecruitWorkerDetailModel loadMoreFooter;
    /**
     * Page most recently requested; it also keeps the scroll listener from asking for the same
     * page twice.
     */
    public int pageNo = 1;

    public PageModel pageParams;
    public RecruitWorkerModel workerQuery;
    public LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit_worker_list;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        setPresenter(new RecruitWorkerPresenter(this));
        tvTitle.setText("师傅列表");
        linBack.setVisibility(View.VISIBLE);
        // Requires the launching intent to carry extras; without them getExtras() returns null and
        // this line throws.
        workTypeId = getIntent().getExtras().getInt("recruit_work_type_id");
        orderNo = getIntent().getExtras().getString("recruit_order_no");
        workers = new ArrayList<>();
        workerAdapter = new RecruitWorkerItemAdapter(R.layout.layout_recruit_worker_item, workers);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyWorkerList.setLayoutManager(layoutManager);
        rcyWorkerList.addItemDecoration(new RvDividerItemDecoration(0, AppUtils.dpToPx(this, 12.0F)));

        workerAdapter.setEmptyView(R.layout.layout_empty, rcyWorkerList);
        rcyWorkerList.setAdapter(workerAdapter);
        workerQuery = new RecruitWorkerModel();
        // AppConstants.defaultCityCode must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException here.
        workerQuery.setAreaId(Integer.parseInt(AppConstants.defaultCityCode));
        workerQuery.setTypeId(workTypeId);
        pageParams = new PageModel();
        pageParams.setPageNo(pageNo);
        pageParams.setPageSize(pageSize);
        pageParams.setSort(0);
        // workerQuery holds this same pageParams object, so later calls to pageParams.setPageNo
        // change the page of the query without rebuilding it.
        workerQuery.setPage(pageParams);
        setupListeners();
    }

    private void setupListeners() {
        this.workerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_head:
                        List<String> urls = new ArrayList<>();
                        // position indexes workers directly, because the adapter was built on this
                        // same list.
                        urls.add(workers.get(position).getWorkerAvatar());
                        AppUtils.showChoiceDialog(RecruitWorkerListActivity.this, urls);
                        break;
                    case R.id.tv_apply:
                        String workerId = workers.get(position).getWorkerId();
                        if (TextUtils.isEmpty(workerId)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(workerId)) {
                            // 通知后台选择师傅
                            OrderTaskSetWorkerModel setWorker = new OrderTaskSetWorkerModel();
                            setWorker.setOrderNo(orderNo);
                            setWorker.setWorkerId(workerId);
                            // Assigns this one worker at once, without using the adapter's
                            // multi-select state; success comes back through onWorkerSet.
                            presenter.setWorker(setWorker);
                        }
                        break;
                }
            }
        });
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(RecruitWorkerListActivity.this)) {
                    // A pull-to-refresh always restarts at page 1, which makes showRecruitWorkers
                    // clear the list instead of appending.
                    pageNo = 1;
                    pageParams.setPageNo(pageNo);
                    presenter.loadRecruitWorkers(workerQuery);
                } else {
                    // With no network the spinner is stopped here, since no load will reach
                    // showRecruitWorkers to stop it.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        this.rcyWorkerList.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int lastBottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Holds when the last item, which is the blank footer whenever the list is
                // non-empty, is fully on screen. If workers is empty a match needs position -1,
                // and the check below then gives (0 - 1) % 10 = -1 in Java, so nothing is loaded.
                if (lastBottomPosition + 1 == workers.size()) {
                    Logger.logInfo("TEEMO", "lastBottomPosition = " + lastBottomPosition);

                    // A full last page leaves size - 1 as a multiple of pageSize, counting the
                    // footer. Example: 10 rows plus footer gives 11, (11 - 1) % 10 = 0 and 11 / 10
                    // + 1 = 2, so page 2 is requested while pageNo is 1. A short page of 5 gives
                    // 16 and 15 % 10 = 5, so loading stops. An empty page 2 leaves 11 items and
                    // the target page equals pageNo, so it is not requested again.
                    if ((workers.size() - 1) % pageSize == 0 && pageNo != workers.size() / pageSize + 1) {  // 判断是否还有下一页
                        pageNo = workers.size() / pageSize + 1;
                        pageParams.setPageNo(pageNo);
                        presenter.loadRecruitWorkers(workerQuery);
                    }
                }
            }
        });
        workerAdapter.setOnSelectCountListener(new RecruitWorkerItemAdapter.SelectCountListener() {
            @Override
            public void onCountChanged(int count) {
                tvCount.setText("已选："+count+"人");
            }
        });
    }

    @Override
    public void showRecruitWorkers(UniversalPageModel<RecruitWorkerDetailModel> data) {
        // The spinner is stopped on every result, including a null one.
        refreshLayout.setRefreshing(false);
        if (data != null) {
            // pageNo still holds the page that was requested, so page 1 replaces the whole list,
            // old footer included, and any other page appends.
            if (pageNo == 1) {
                workers.clear();
            } else {
                // 如果是加载更多将最后一条需求去除添加最新加载的需求最后另起一条
                if (loadMoreFooter != null) {
                    workers.remove(loadMoreFooter);
                }
            }
            List<RecruitWorkerDetailModel> tempRequirements = data.getPage();
            workers.addAll(tempRequirements);
            // The footer is added only when at least one row exists, so an empty result leaves the
            // list empty and the adapter's empty view is shown.
            if (workers.size() > 0) {
                loadMoreFooter = new RecruitWorkerDetailModel();
                workers.add(loadMoreFooter);
            }
            workerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWorkerSet(ApiResult data) {
        ToastUtil.showToast(this, "已选择成功", Toast.LENGTH_SHORT);
        // After a single assignment the count label and the adapter's selection are reset together
        // and the list reloads from page 1; onWorkersSet does the same after a group assignment.
        tvCount.setText("已选：0人");
        workerAdapter.getSelectedMap().clear();
        pageNo = 1;
        pageParams.setPageNo(pageNo);
        presenter.loadRecruitWorkers(workerQuery);
    }

    @Override
    public void onWorkersSet(ApiResult data) {
        ToastUtil.showToast(this, "已选择成功", Toast.LENGTH_SHORT);
        tvCount.setText("已选：0人");
        workerAdapter.getSelectedMap().clear();
        pageNo = 1;
        pageParams.setPageNo(pageNo);
        presenter.loadRecruitWorkers(workerQuery);
    }

    @OnClick({R.id.lin_back, R.id.tv_send_order})
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_send_order:
                // The send is refused only when getSelectedWorkerIds() returns null; any non-null
                // value is sent as the worker ids for this order.
                if (workerAdapter.getSelectedWorkerIds() == null) {
                    ToastUtil.showToast(this, "请选择师傅", Toast.LENGTH_SHORT);
                    return;
                }
                OrderTaskSetWorkersModel setWorkersModel = new OrderTaskSetWorkersModel();
                setWorkersModel.setOrderNo(orderNo);
                setWorkersModel.setWorkerId(workerAdapter.getSelectedWorkerIds());
                // Success comes back through onWorkersSet.
                presenter.setWorkers(setWorkersModel);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initViews, so this is also the
        // initial load. It always reloads from the first page.
        pageNo = 1;
        pageParams.setPageNo(pageNo);
        presenter.loadRecruitWorkers(workerQuery);
    }
}
