/*
 * Pages through one user's recruitment orders for a single status. reloadData requests page 1, and
 * the scroll listener requests later pages. Each answer goes to showJobRecruits, which replaces or
 * extends the shared recruits list and keeps an empty footer model at its end. page records the
 * last page requested and serves as a guard against requesting the same page twice.
 * Pull-to-refresh is throttled, and becoming visible reloads only an empty list.
 */
package com.dorrivan.lws.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net.ApiResult;
import app.presenter.RecruitPresenter;
import app.ui.contract.JobRecruitView;
import app.ui.widget.ScrollChangeListener;
import app.util.AppUtils;
import app.util.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.recruit.RecruitDetailsActivity;
import com.dorrivan.lws.adapter.RecruitWorkerAdapter;
import com.dorrivan.lws.adapter.RvDividerItemDecoration;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;
import com.dorrivan.lws.widget.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * My recruitment orders for one status filter (0 all, 10 running, 20 done, 30 cancelled, 40 to
 * review), ten per page, with a footer row (an empty model) after the rows. A tap opens the
 * recruitment.
 */
public class RecruitOrderFragment extends BaseFragment<RecruitPresenter> implements JobRecruitView {

    /**
     * Rows asked for per request; the paging test in the scroll listener assumes a full page has
     * exactly this many rows.
     */
    private static final int PAGE_SIZE = 10;

    private ObservableRecyclerView rcyOrder;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private RecruitWorkerAdapter adapter;
    private final List<JobRecruitModel> recruits = new ArrayList<>();
    /**
     * The footer currently at the end of recruits, kept so it can be removed before the next page
     * is appended.
     */
    private JobRecruitModel footer;
    /**
     * Last page requested; showJobRecruits replaces the list when it is 1 and appends otherwise.
     */
    private int page = 1;
    private int status = 0;
    /**
     * Time in milliseconds of the last pull-to-refresh that actually reloaded.
     */
    private long lastRefreshTime = 0;

    public RecruitOrderFragment() {
    }

    /**
     * The status goes into the arguments too, so an instance recreated through the empty
     * constructor reads it back in onActivityCreated.
     */
    public RecruitOrderFragment(int status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_apply, container, false);
        rcyOrder = view.findViewById(R.id.rcy_order_apply);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        adapter = new RecruitWorkerAdapter(R.layout.layout_recruit_order, recruits);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcyOrder.setLayoutManager(layoutManager);
        // 12 dp of empty space below each row.
        rcyOrder.addItemDecoration(new RvDividerItemDecoration(0, AppUtils.dpToPx(getActivity(), 12.0F)));
        // The adapter shows this view when recruits is empty, which is why the footer is added
        // only after real rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, rcyOrder, false);
        ((TextView) emptyView.findViewById(R.id.tv_nothing)).setText("您还没有相关的招工订单");
        adapter.setEmptyView(emptyView);
        rcyOrder.setAdapter(adapter);
        // reloadData returns while the presenter is null, so visibility calls arriving before this
        // point load nothing.
        setPresenter(new RecruitPresenter(this));
        setListeners();
        // the pager makes this page only when its tab is chosen, after that tab's visibility call
        reloadData();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long now = System.currentTimeMillis();
                // At most one reload every 5 s.
                if (now - lastRefreshTime > 5000) {
                    lastRefreshTime = now;
                    reloadData();
                }
                // The spinner is stopped at once, even when the reload was throttled; any results
                // arrive later through showJobRecruits.
                refreshLayout.setRefreshing(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Positions index recruits directly. An item with a null or empty recruitNo, such
                // as the empty footer, opens nothing, and repeated taps within the throttle window
                // are ignored.
                String recruitNo = recruits.get(position).getRecruitNo();
                if (ClickThrottle.isRepeatedCall() || TextUtils.isEmpty(recruitNo)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), RecruitDetailsActivity.class);
                intent.putExtra("recruitNo", recruitNo);
                startActivity(intent);
            }
        });
        rcyOrder.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The footer is in sight and the last page was full: load the next one, unless it
                // has already been requested.
                int nextPage = recruits.size() / PAGE_SIZE + 1;
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == recruits.size()
                        && (recruits.size() - 1) % PAGE_SIZE == 0 && nextPage != page) {
                    page = nextPage;
                    presenter.loadRecruitPage(status, page, PAGE_SIZE);
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The list holds at least the footer once anything has loaded, so returning to a tab keeps
        // its pages and scroll position.
        if (recruits.isEmpty()) {
            reloadData();
        }
    }

    public void reloadData() {
        if (presenter == null) {
            return;
        }
        // When offline, the list is emptied so the empty view shows; page is left unchanged and no
        // request is sent.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            recruits.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Resetting to 1 makes showJobRecruits replace the list instead of appending to it.
        page = 1;
        presenter.loadRecruitPage(status, page, PAGE_SIZE);
    }

    @Override
    public void showJobRecruits(List<JobRecruitModel> jobRecruits) {
        // A first page replaces everything; later pages first drop the old footer so it stays the
        // last row.
        if (page == 1) {
            recruits.clear();
        } else if (footer != null) {
            recruits.remove(footer);
        }
        if (jobRecruits != null) {
            recruits.addAll(jobRecruits);
        }
        // The footer is added only when there is at least one row, so an empty result leaves the
        // list empty and shows the empty view.
        if (!recruits.isEmpty()) {
            footer = new JobRecruitModel();
            recruits.add(footer);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHotOrders(List<GeneralOrderModel> list) {
    }

    @Override
    public void showRecommendOrders(List<GeneralOrderModel> list) {
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void showRecruitDetail(ApiResult<JobRecruitDetailModel> resp) {
    }

    @Override
    public void showRecruitDetailMore(ApiResult<JobRecruitDetailModel> resp) {
    }

    @Override
    public void onRecruitClosed() {
    }

    @Override
    public void showRecruitMatching(ApiResult<RecruitMatchingModel> resp) {
    }
}
