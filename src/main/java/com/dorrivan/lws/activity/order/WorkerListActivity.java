/*
 * Shows a paged list of workers for one work type and returns the chosen worker to the calling
 * screen. The presenter's getWorkers is asked for page 1 on every resume and every
 * pull-to-refresh, and for the next page when the scroll listener finds the last row fully
 * visible. Answers arrive in showWorkerInfo, which replaces or extends workerList and redraws the
 * adapter. page and loadingMore are shared by these paths: page tells showWorkerInfo whether to
 * replace or append, and loadingMore stops the scroll listener from sending a second next-page
 * request before the first is answered or fails.
 */
package com.dorrivan.lws.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.order.presenter.WorkerListPresenter;
import app.ui.contract.WorkerInfoView;
import app.ui.widget.ScrollChangeListener;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.StatusBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.adapter.order.WorkerItemAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.WorkerInfoModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WorkerListActivity extends BaseActivity<WorkerListPresenter> implements WorkerInfoView {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.rcy_worker_list)
    public ObservableRecyclerView rcyWorkerList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * The adapter is built on the same list object as workerList, so any change to workerList
     * appears once notifyDataSetChanged runs.
     */
    public WorkerItemAdapter workerAdapter;
    public List<WorkerInfoModel> workerList;

    public static final int PAGE_SIZE = 10;
    /**
     * One-based number of the page last requested, which showWorkerInfo reads to choose between
     * replacing and appending.
     */
    public int page = 1;

    /**
     * An empty model kept as the last row whenever the list has any worker. It is removed before a
     * later page is appended, so the list holds at most one. Because of it, a list of full pages
     * has a size one above a multiple of PAGE_SIZE.
     */
    public WorkerInfoModel placeholderWorker;

    /** True while a next-page request from the scroll listener has not been answered yet. */
    private boolean loadingMore;

    public LinearLayoutManager layoutManager;

    public int workTypeId;
    public String beginTime;

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        setPresenter(new WorkerListPresenter(this));
        tvTitle.setText("选择师傅");
        linBack.setVisibility(View.VISIBLE);

        // Both extras are read through getExtras(), so the starting intent must carry a bundle.
        // beginTime is passed back unchanged with the chosen worker.
        workTypeId = getIntent().getExtras().getInt("work_type_id");
        beginTime = getIntent().getExtras().getString("begin_time");

        workerList = new ArrayList<>();
        workerAdapter = new WorkerItemAdapter(R.layout.layout_worker_item, workerList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyWorkerList.setLayoutManager(layoutManager);
        rcyWorkerList.addItemDecoration(new RvDividerItemDecoration(0, AppUtils.dpToPx(this, 12.0F)));
        //设置空布局
        workerAdapter.setEmptyView(R.layout.layout_empty, rcyWorkerList);
        rcyWorkerList.setAdapter(workerAdapter);

        initListeners();
    }

    private void initListeners() {
        workerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped before any row is read. position indexes
                // workerList directly because the adapter shares that list.
                if (ClickThrottle.isRapidClick()) return;
                switch (view.getId()) {
                    case R.id.tv_apply:
                        String workerId = workerList.get(position).getWorkerId();
                        if (TextUtils.isEmpty(workerId)) {
                            return;
                        }

                        if (!TextUtils.isEmpty(workerId)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("worker_id", workerId);
                            bundle.putString("begin_time", beginTime);
                            intent.putExtras(bundle);
                            // -1 is Activity.RESULT_OK. The caller receives worker_id and
                            // begin_time in the extras, and this screen then closes.
                            setResult(-1, intent);
                            finish();
                        }
                        break;
                    case R.id.iv_head:
                        // The one avatar is put into a one-item list, the form the dialog takes.
                        List<String> headPic = new ArrayList<>();
                        headPic.add(workerList.get(position).getWorkerAvatar());
                        AppUtils.showChoiceDialog(WorkerListActivity.this, headPic);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(WorkerListActivity.this)) {
                    // Resetting page to 1 makes the answer replace the whole list, and clearing
                    // loadingMore lets paging start over. With no network the spinner is stopped
                    // at once and no request is sent.
                    page = 1;
                    loadingMore = false;
                    presenter.getWorkers(Integer.parseInt(AppConstants.defaultCityCode), workTypeId, page, PAGE_SIZE);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        rcyWorkerList.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is -1 when no row is fully visible.
                int lastBottomPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                //最后一项完全可见且上一页已满时加载下一页
                if ((lastBottomPosition + 1) == workerList.size()) {
                    Logger.logInfo("TEEMO", "lastBottomPosition = " + lastBottomPosition);
                    // Example: page 1 returns 10 workers, giving 10 rows plus the placeholder,
                    // size 11. Last index 10 gives 10+1 == 11 and (11-1) % 10 == 0, so page 2 is
                    // requested. If a page brings only 7, size becomes 8 and 7 % 10 != 0, so
                    // paging stops. An empty list gives (0-1) % 10 == -1 in Java, so no request is
                    // sent.
                    if (!loadingMore && (workerList.size() - 1) % PAGE_SIZE == 0) {
                        loadingMore = true;
                        // Integer division drops the placeholder row: after two full pages the
                        // size is 21, and 21/10+1 gives page 3.
                        page = workerList.size() / PAGE_SIZE + 1;
                        presenter.getWorkers(Integer.parseInt(AppConstants.defaultCityCode), workTypeId, page, PAGE_SIZE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_list;
    }

    @OnClick({R.id.lin_back, R.id.tv_send_order})
    public void onClick(View view) {
        // Only lin_back acts here. It closes the screen without setting a result, so the caller
        // gets RESULT_CANCELED.
        if (ClickThrottle.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    /**
     * Requests page 1 on every resume, including the first, which replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadingMore = false;
        presenter.getWorkers(Integer.parseInt(AppConstants.defaultCityCode), workTypeId, page, PAGE_SIZE);
    }

    @Override
    public void showError(String message) {
        // Clearing loadingMore lets the next scroll to the end request the page again after a
        // failure, since the listener recomputes page from the list size.
        loadingMore = false;
        super.showError(message);
    }

    @Override
    public void showWorkerInfo(UniversalPageModel<WorkerInfoModel> workerInfo) {
        // The spinner stops and loadingMore clears even when workerInfo is null; in that case the
        // rows are left as they were.
        refreshLayout.setRefreshing(false);
        loadingMore = false;
        if (workerInfo != null) {
            // page holds the value set by the latest request. 1 replaces every row; any other
            // value first removes the old placeholder, so new workers follow the earlier ones
            // directly.
            if (page == 1) {
                workerList.clear();
            } else {
                if (placeholderWorker != null) {
                    workerList.remove(placeholderWorker);
                }
            }
            workerList.addAll(workerInfo.getPage());
            // An empty first page adds no placeholder, so the list stays empty and the adapter's
            // empty layout is shown.
            if (workerList.size() > 0) {
                placeholderWorker = new WorkerInfoModel();
                workerList.add(placeholderWorker);
            }
            workerAdapter.notifyDataSetChanged();
        }
    }
}
