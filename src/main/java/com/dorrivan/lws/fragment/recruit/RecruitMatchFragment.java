/*
 * Shows the applicants of one recruitment for one status, loaded page by page through
 * RecruitApplyPresenter. onCreateView only finds the views, and onActivityCreated wires the
 * adapter, the presenter and the listeners. The applies list is shared with the adapter and
 * refilled in place by showRecruitApplies. Agree and refuse requests end in onRequestSuccess,
 * which reloads the list, and a swipe reloads it as well.
 */
package com.dorrivan.lws.fragment.recruit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net.ApiResult;
import app.presenter.recruit.RecruitApplyPresenter;
import app.ui.contract.recruit.RecruitApplyView;
import app.util.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.recruit.RecruitApplyAdapter;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.recruit.RecruitApplyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Applicants of one recruitment on one tab (status 1 matched, 2 applied, 3 refused). The
 * employer agrees to (10) or refuses (20) an open application, or calls the worker. The list
 * loads on creation when loadNow is set, otherwise each time the tab is shown.
 */
public class RecruitMatchFragment extends BaseFragment<RecruitApplyPresenter> implements RecruitApplyView {

    /**
     * Recruitment whose applicants are listed; passed unchanged to every load.
     */
    public String recruitNo;
    /**
     * Tab status sent with each load; the no-argument constructor leaves it 0.
     */
    public int status;
    /**
     * When true the list loads once in onActivityCreated; otherwise it waits for
     * onVisibilityChanged.
     */
    public boolean loadNow;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rcyApply;
    private RecruitApplyAdapter adapter;
    /**
     * The same list object the adapter displays, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<RecruitApplyModel> applies = new ArrayList<>();

    public RecruitMatchFragment() {
    }

    /**
     * Keeps the three values for onActivityCreated and load.
     */
    public RecruitMatchFragment(String recruitNo, int status, boolean loadNow) {
        this.recruitNo = recruitNo;
        this.status = status;
        this.loadNow = loadNow;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates and finds views; onActivityCreated needs refreshLayout and rcyApply to be
        // set here first.
        View view = inflater.inflate(R.layout.fragment_order_apply, container, false);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        rcyApply = view.findViewById(R.id.rcy_order_apply);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView, so the adapter exists only after the activity is
        // created.
        adapter = new RecruitApplyAdapter(getActivity(), R.layout.layout_recruit_apply, applies);
        rcyApply.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, rcyApply, false);
        ((TextView) emptyView.findViewById(R.id.tv_nothing)).setText("暂无工人");
        adapter.setEmptyView(emptyView);
        rcyApply.setAdapter(adapter);
        // Until this line presenter is null, so any earlier load call does nothing.
        setPresenter(new RecruitApplyPresenter(this));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
                // Stops the spinner right after the request starts, not when its reply arrives.
                refreshLayout.setRefreshing(false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Drops a tap that ClickThrottle marks as repeated, so one tap cannot send two
                // status changes.
                if (ClickThrottle.isRepeatedCall()) {
                    return;
                }
                // Position indexes applies, which the adapter also shows, so it points at the
                // tapped row.
                RecruitApplyModel apply = applies.get(position);
                if (view.getId() == R.id.tv_agree) {
                    updateStatus(apply, 10);
                } else if (view.getId() == R.id.tv_refuse) {
                    updateStatus(apply, 20);
                } else if (view.getId() == R.id.iv_call_phone && !TextUtils.isEmpty(apply.getPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + apply.getPhone())));
                }
            }
        });
        if (loadNow) {
            load();
        }
    }

    /**
     * Wraps the application number and new status, 10 for agree and 20 for refuse, into the
     * request body.
     */
    private void updateStatus(RecruitApplyModel apply, int newStatus) {
        RecruitApplyStatusModel model = new RecruitApplyStatusModel();
        model.setApplyNo(apply.getApplyNo());
        model.setStatus(newStatus);
        presenter.updateApplyStatus(model);
    }

    private void load() {
        // Skips the request while the presenter is unset, which covers visibility changes that
        // come before onActivityCreated.
        if (presenter != null) {
            presenter.loadRecruitApplies(recruitNo, status);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Reloads each time the tab becomes visible, so the list is fetched again on every return.
        if (visible) {
            load();
        }
    }

    @Override
    public void showRecruitApplies(ApiResult<UniversalPageModel<RecruitApplyModel>> result) {
        applies.clear();
        // A reply with no data or no page leaves the list empty, so the adapter shows its empty
        // view.
        if (result.getData() != null && result.getData().getPage() != null) {
            applies.addAll(result.getData().getPage());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestSuccess(ApiResult result) {
        // After an agree or refuse succeeds, the list is fetched again with the same status.
        load();
    }

    public void showError(String message) {
        showMessage(message);
    }
}
