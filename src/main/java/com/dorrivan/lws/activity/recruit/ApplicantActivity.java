/*
 * Shows the applicants of one recruit order as pages of RecruitMatchFragment in a pager, chosen
 * with tab labels. initViews reads the order number, work type and match type from the intent,
 * builds either one page or three, and shows page 0. selectTab keeps currentTab, the label colors
 * and the pager position in step. Tab clicks, and every resume after the first, call
 * onVisibilityChanged(true) on the page of currentTab, so a page is notified each time it comes
 * back into view.
 */
package com.dorrivan.lws.activity.recruit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickThrottle;
import app.util.StatusBarUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.fragment.recruit.RecruitMatchFragment;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

import java.util.ArrayList;

public class ApplicantActivity extends BaseActivity{

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_match)
    public TextView tvMatch;
    @BindView(R.id.tv_apply)
    public TextView tvApply;
    @BindView(R.id.tv_refuse)
    public TextView tvRefuse;
    @BindView(R.id.tv_list_workers)
    public TextView tvListWorkers;
    @BindView(R.id.view_page)
    public NoScrollViewPager viewPagerContain;
    @BindView(R.id.lin_parent)
    public View linParent;

    //三个子界面
    public RecruitMatchFragment matchFragment;
    public RecruitMatchFragment applyFragment;
    public RecruitMatchFragment refuseFragment;

    public ArrayList<Fragment> fragments;

    /**
     * Each constant's value is the pager index of its tab: ZERO 0, ONE 1, TWO 2.
     */
    public enum ApplicantTab {
        ZERO(0),
        ONE(1),
        TWO(2);

        public int value;

        ApplicantTab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ApplicantTab currentTab;

    public int recruitWorkTypeId;
    public String recruitNo;
    public int matchType;

    /**
     * Lets onResume skip the first resume, the one that directly follows initViews.
     */
    public boolean firstResume = true;

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        linBack.setVisibility(View.VISIBLE);
        tvTitle.setText("急招申请");

        // All three extras are read through getExtras(), so the starting intent must carry a
        // bundle.
        recruitWorkTypeId = getIntent().getExtras().getInt("recruit_work_type_id");
        recruitNo = getIntent().getExtras().getString("recruitNo");
        matchType = getIntent().getExtras().getInt("match_type");

        fragments = new ArrayList<>();
        // Match type 10 hides the tab row and shows the worker-list button. It builds a single
        // page, applyFragment with code 2 and flag true, at index 0. Any other value builds pages
        // with codes 1, 2 and 3, with the flag true only for the first. In the single-page case
        // matchFragment and refuseFragment stay null.
        if (matchType == 10) {
            linParent.setVisibility(View.GONE);
            tvListWorkers.setVisibility(View.VISIBLE);
            applyFragment = new RecruitMatchFragment(recruitNo, 2, true);
            fragments.add(applyFragment);
        } else {
            linParent.setVisibility(View.VISIBLE);
            tvListWorkers.setVisibility(View.GONE);
            matchFragment = new RecruitMatchFragment(recruitNo, 1, true);
            applyFragment = new RecruitMatchFragment(recruitNo, 2, false);
            refuseFragment = new RecruitMatchFragment(recruitNo, 3, false);

            fragments.add(matchFragment);
            fragments.add(applyFragment);
            fragments.add(refuseFragment);
        }

        viewPagerContain.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        viewPagerContain.setScrollable(false);
        // Keeps one page on each side of the current one attached.
        viewPagerContain.setOffscreenPageLimit(1);
        // Selecting tab ZERO at start does not call onVisibilityChanged on any page.
        selectTab(ApplicantTab.ZERO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applicant;
    }

    @OnClick({R.id.lin_back, R.id.tv_match, R.id.tv_apply, R.id.tv_refuse, R.id.tv_list_workers})
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_match:
                // Choosing the tab that is already shown returns early, so onVisibilityChanged is not called again.
                if (currentTab == ApplicantTab.ZERO) return;
                selectTab(ApplicantTab.ZERO);
                matchFragment.onVisibilityChanged(true);
                break;
            case R.id.tv_apply:
                if (currentTab == ApplicantTab.ONE) return;
                selectTab(ApplicantTab.ONE);
                applyFragment.onVisibilityChanged(true);
                break;
            case R.id.tv_refuse:
                if (currentTab == ApplicantTab.TWO) return;
                selectTab(ApplicantTab.TWO);
                refuseFragment.onVisibilityChanged(true);
                break;
            case R.id.tv_list_workers:
                Bundle bundle = new Bundle();
                bundle.putInt("recruit_work_type_id", recruitWorkTypeId);
                bundle.putString("recruit_order_no", recruitNo);
                // The order number is sent under the key recruit_order_no, not the recruitNo key
                // this screen reads. The worker-list screen is opened from here, and returning
                // from it triggers the resume path below.
                navigateToWithBundle(RecruitWorkerListActivity.class, bundle);
                break;
        }
    }

    private void selectTab(ApplicantTab tab) {
        currentTab = tab;
        // The selected label is drawn in text_red1 and the other two in textColor3.
        tvMatch.setTextColor(currentTab == ApplicantTab.ZERO ? getResources().getColor(R.color.text_red1) : getResources().getColor(R.color.textColor3));
        tvApply.setTextColor(currentTab == ApplicantTab.ONE ? getResources().getColor(R.color.text_red1) : getResources().getColor(R.color.textColor3));
        tvRefuse.setTextColor(currentTab == ApplicantTab.TWO ? getResources().getColor(R.color.text_red1) : getResources().getColor(R.color.textColor3));
        // Passing false jumps straight to the page with no slide animation. Within this class,
        // only this method changes the pager's page.
        viewPagerContain.setCurrentItem(currentTab.getValue(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as returning from RecruitWorkerListActivity, call onVisibilityChanged(true) on the
        // page of the current tab.
        if (firstResume) {
            firstResume = false;
            return;
        }

        // The fragments index follows the tab value, so in the single-page layout tab ZERO reaches
        // applyFragment at index 0.
        switch (currentTab) {
            case ZERO:
                ((RecruitMatchFragment) fragments.get(0)).onVisibilityChanged(true);
                break;
            case ONE:
                ((RecruitMatchFragment) fragments.get(1)).onVisibilityChanged(true);
                break;
            case TWO:
                ((RecruitMatchFragment) fragments.get(2)).onVisibilityChanged(true);
                break;
        }
    }
}
