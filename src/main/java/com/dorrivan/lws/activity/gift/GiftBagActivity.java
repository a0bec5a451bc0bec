/*
 * Shows an invite-record screen with a reward total, an invite count, a list of records, and a
 * button that opens InviteFriendActivity. What it loads depends on the stored "agent" level: a
 * positive level requests invite info only; any other value requests agent info and invite
 * records. GiftBagPresenter calls back showInviteInfo and showInviteRecords. These fill the text
 * views and refill recordList, the list the adapter was built on.
 */
package com.dorrivan.lws.activity.gift;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import com.dorrivan.lws.presenter.GiftBagPresenter;
import app.ui.contract.AgentInviteView;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.recruit.GiftBagAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.AgentInviteInfoModel;
import com.dorrivan.lws.model.AgentInviteRecordModel;
import com.dorrivan.lws.model.UniversalPageModel;

import java.util.ArrayList;
import java.util.List;

public class GiftBagActivity extends BaseActivity<GiftBagPresenter> implements AgentInviteView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.iv_background)
    public ImageView ivBackground;
    @BindView(R.id.lin_second)
    public View linSecond;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_benefit_total)
    public TextView tvBenefitTotal;
    @BindView(R.id.lin_benefit_title)
    public View linBenefitTitle;
    @BindView(R.id.iv_step)
    public ImageView ivStep;
    @BindView(R.id.lin_benefit)
    public View linBenefit;
    @BindView(R.id.rcy_record)
    public RecyclerView rcyRecord;

    /**
     * Read from SpUtils under the "agent" key; only whether it is above 0 matters here.
     */
    public int agentLevel;
    public GiftBagAdapter adapter;
    public List<AgentInviteRecordModel> recordList;

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("邀请记录");
        setPresenter(new GiftBagPresenter(this));
        recordList = new ArrayList<>();
        adapter = new GiftBagAdapter(R.layout.layout_record_item, recordList);
        // Turns off the list's own vertical scrolling; rows still lay out vertically.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcyRecord.setLayoutManager(manager);
        adapter.setEmptyView(R.layout.layout_no_record, rcyRecord);
        rcyRecord.setAdapter(adapter);
        agentLevel = SpUtils.getInt(this, "agent");
        if (agentLevel > 0) {
            presenter.loadInviteInfo();
        } else {
            presenter.loadAgentInfo();
            presenter.loadInviteRecords();
        }

    }

    @OnClick({R.id.lin_back, R.id.tv_invite})
    public void onClickView(View view) {
        // Taps that come too soon after the last one are dropped before either button is handled.
        if (ClickThrottle.isRapidClick())
            return;
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_invite:
                startActivity(new Intent(this, InviteFriendActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_bag2;
    }


    @Override
    public void showInviteInfo(AgentInviteInfoModel info) {
        // A null info leaves the previous total in place.
        if (info != null) {
            tvBenefitTotal.setText(CommonUtils.formatNumber(info.getReward()));
        }
    }

    @Override
    public void showInviteRecords(ApiResult<UniversalPageModel<AgentInviteRecordModel>> data) {
        // Each step of the chain is null-checked and an empty page is ignored, so the list and
        // count keep their old values in that case.
        if (data != null && data.getData() != null && data.getData().getPage() != null && data.getData().getPage().size() > 0) {
            recordList.clear();
            recordList.addAll(data.getData().getPage());
            adapter.notifyDataSetChanged();
            // Shows totalCount, which can exceed the rows on this page; concatenating with ""
            // turns the number into text.
            tvNumber.setText("" + data.getData().getTotalCount());
        }
    }

}
