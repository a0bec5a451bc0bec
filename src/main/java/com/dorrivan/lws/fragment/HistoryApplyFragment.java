/*
 * Shows a user's orders split across three tabs, each tab a child page in a pager that cannot be
 * swiped, with a badge count on each tab. A "Status" intent extra, read once in initView after
 * onCreateView has bound the views, sets the title and is handed to every child page. Tab taps and
 * visibility changes both go through selectTab and the children's reload calls. An
 * OrderCountPresenter fetches the counts, and they come back through showOrderCount. Bound view
 * fields are valid only between onCreateView and onDestroyView, which nulls them through the
 * binder.
 */
package com.dorrivan.lws.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.net.ApiResult;
import app.presenter.OrderCountPresenter;
import app.ui.contract.OrderCountView;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.StatusBarUtils;
import app.util.UserManager;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.ViewPageAdapter;
import com.dorrivan.lws.base.BaseFragment;
import com.dorrivan.lws.model.order.OrderCountSimple;
import com.dorrivan.lws.widget.scrollview.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 我申请的
 */
public class HistoryApplyFragment extends BaseFragment<OrderCountPresenter> implements OrderCountView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_instant)
    public TextView tvInstant;
    @BindView(R.id.tv_task_apply)
    public TextView tvTaskApply;
    @BindView(R.id.tv_recruit_apply)
    public TextView tvRecruitApply;
    @BindView(R.id.tv_instant_dot)
    public TextView tvInstantDot;
    @BindView(R.id.tv_task_dot)
    public TextView tvTaskDot;
    @BindView(R.id.tv_recruit_dot)
    public TextView tvRecruitDot;
    @BindView(R.id.view_instant)
    public View viewInstant;
    @BindView(R.id.view_task)
    public View viewTask;
    @BindView(R.id.view_recruit)
    public View viewRecruit;
    @BindView(R.id.view_page)
    public NoScrollViewPager viewPagerContain;
    /**
     * Holds the child pages in pager order: index 0 is the instant page, 1 the task page and 2 the
     * recruit page, matching the OrderTab values.
     */
    public ArrayList<Fragment> fragments;
    public View rootView;
    private Unbinder unbinder;
    public InstantOrderFragment instantOrderFragment;
    public TaskOrderFragment taskOrderFragment;
    public RecruitOrderFragment recruitOrderFragment;

    public boolean ready = true;
    /**
     * Holds the intent's "Status" extra, 50 when it is absent, and is passed to every child page's
     * constructor.
     */
    public int status = 0;
    /**
     * Stays null until initView calls selectTab(ZERO). onClickView compares taps against it, and
     * onVisibilityChanged switches on it.
     */
    public OrderTab currentTab;
    /**
     * Read only in initView, so setBackVisible must be called before the activity-created callback
     * to have any effect.
     */
    public boolean backVisible;

    /**
     * Written only through setCounts.
     */
    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;
    public int fourthCount = 0;

    /**
     * Each value is the pager page index given to setCurrentItem, so the order must match the
     * order in which initView adds the pages.
     */
    public enum OrderTab {
        ZERO(0), ONE(1), TWO(2);

        public int value;

        OrderTab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the parent; the container only supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_history_apply, container, false);
        // Fills every @BindView field and wires the clicks. The unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView reads the host activity's intent, so it runs here rather than in onCreateView.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use stops a repeated onDestroyView from calling unbind a
        // second time, which would throw "Bindings already cleared".
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Colours the chosen tab label red and shows its underline. The other two labels get the plain
     * colour and their underlines go INVISIBLE, so they keep their space. It then jumps the pager
     * without animation to the tab's index, for example ONE goes to page 1.
     */
    private void selectTab(OrderTab tab){
        currentTab = tab;
        tvInstant.setTextColor(tab== OrderTab.ZERO?getResources().getColor(R.color.text_red1):getResources().getColor(R.color.textColor3));
        viewInstant.setVisibility(tab == OrderTab.ZERO?View.VISIBLE:View.INVISIBLE);

        tvTaskApply.setTextColor(tab== OrderTab.ONE?getResources().getColor(R.color.text_red1):getResources().getColor(R.color.textColor3));
        viewTask.setVisibility(tab == OrderTab.ONE?View.VISIBLE:View.INVISIBLE);

        tvRecruitApply.setTextColor(tab== OrderTab.TWO?getResources().getColor(R.color.text_red1):getResources().getColor(R.color.textColor3));
        viewRecruit.setVisibility(tab == OrderTab.TWO?View.VISIBLE:View.INVISIBLE);

        viewPagerContain.setCurrentItem(tab.getValue(),false);
    }

    private void initView() {
        // The presenter is built with this fragment as its view, so its results come back through
        // showOrderCount.
        setPresenter(new OrderCountPresenter(this));
        StatusBarUtils.setStatusBar(getActivity(), true, true, Color.WHITE);
        // A missing extra gives 50, which matches no branch and gets the default prefix. Only 0,
        // 10, 20, 30 and 40 choose their own prefix.
        status = getActivity().getIntent().getIntExtra("Status", 50);
        String preStr = "我的";
        if (status == 0) {
            preStr = "全部的";
        } else if (status == 10) {
            preStr = "进行中的";
        } else if (status == 20) {
            preStr = "已完成的";
        } else if (status == 30) {
            preStr = "已取消的";
        } else if (status == 40) {
            preStr = "待评价的";
        } else {
            preStr = "我的";
        }
        tvCenterTitle.setText(preStr + "订单");
        linBack.setVisibility(backVisible ? View.VISIBLE : View.GONE);

        // The order of adding sets the page indices: instant 0, task 1, recruit 2, as OrderTab
        // expects.
        fragments = new ArrayList<>();
        instantOrderFragment = new InstantOrderFragment(status);
        taskOrderFragment = new TaskOrderFragment(status);
        recruitOrderFragment= new RecruitOrderFragment(status);
        fragments.add(instantOrderFragment);
        fragments.add(taskOrderFragment);
        fragments.add(recruitOrderFragment);
        viewPagerContain.setAdapter(new ViewPageAdapter(
                getChildFragmentManager(), fragments));
        // With swiping turned off, the page changes only through selectTab, so the highlighted tab
        // and the page shown stay in step.
        viewPagerContain.setScrollable(false);
        viewPagerContain.setOffscreenPageLimit(0);
        // This first selection sets currentTab before any click or visibility callback reads it.
        selectTab(OrderTab.ZERO);

        // Without a token the login screen opens, but the pages are still set up.
        if (!CommonUtils.isTokenPresent(getActivity())) {
            UserManager.getInstance().openLogin(getActivity());
        }
    }

    @Override
    public void showOrderCount(ApiResult<OrderCountSimple> response) {
        // A null tvInstantDot means onDestroyView has already unbound the views, so a response
        // that arrives late is dropped.
        if (response != null && tvInstantDot != null) {
            OrderCountSimple orderCount = response.getData();
            // The work, task and recruit fields of the response feed the three badges in tab
            // order.
            int firstCount = orderCount.getWork();
            int secondCount = orderCount.getTask();
            int thirdCount = orderCount.getRecruit();
            // Each badge shows only for a positive count and is capped at 99. A count of 150 shows
            // "99", 7 shows "7", and 0 or a negative value hides the badge with GONE.
            if (firstCount > 0) {
                if (firstCount > 99)
                    firstCount = 99;
                tvInstantDot.setVisibility(View.VISIBLE);
                tvInstantDot.setText(String.valueOf(firstCount));
            } else {
                tvInstantDot.setVisibility(View.GONE);
            }

            if (secondCount > 0) {
                if (secondCount > 99)
                    secondCount = 99;
                tvTaskDot.setVisibility(View.VISIBLE);
                tvTaskDot.setText(String.valueOf(secondCount));
            } else {
                tvTaskDot.setVisibility(View.GONE);
            }
            if (thirdCount > 0) {
                if (thirdCount > 99)
                    thirdCount = 99;
                tvRecruitDot.setVisibility(View.VISIBLE);
                tvRecruitDot.setText(String.valueOf(thirdCount));
            } else {
                tvRecruitDot.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // On becoming visible, this either sends a logged-out user to login or refreshes the
        // counts, never both.
        if (isVisible) {
            if (getActivity() != null && !CommonUtils.isTokenPresent(getActivity())) {
                UserManager.getInstance().openLogin(getActivity());
            } else {
                if (presenter != null) {
                    presenter.loadOrderCount();
                }
            }
            // The page on the current tab is reloaded as well, unless the pages or their views
            // are not created yet: they then load their lists themselves once created. Main's
            // pager may have created them earlier, beside Mine, before login or before any order.
            if (instantOrderFragment == null || instantOrderFragment.getView() == null) return;
            // Only the page on the current tab reloads. The instant page uses reload(), while the
            // other two use reloadData().
            if (isVisible)
                switch (currentTab) {
                    case ZERO:
                        instantOrderFragment.reload();
                        break;
                    case ONE:
                        taskOrderFragment.reloadData();
                        break;
                    case TWO:
                        recruitOrderFragment.reloadData();
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Overwrites all four count fields together.
     */
    public void setCounts(int firstCount, int secondCount, int thirdCount, int fourthCount) {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;
    }

    @OnClick({R.id.lin_back, R.id.tv_instant, R.id.tv_task_apply,R.id.tv_recruit_apply})
    public void onClickView(View view) {
        // ClickThrottle drops quick repeated taps, in addition to the binding's
        // DebouncingOnClickListener.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_instant:
                // Tapping the tab already shown returns at once, so the page is neither selected
                // again nor reloaded.
                if(currentTab == OrderTab.ZERO) {
                    return;
                }
                selectTab(OrderTab.ZERO);
                // After the switch, the newly shown page is told it is visible so it can load its
                // list.
                instantOrderFragment.onVisibilityChanged(true);
                break;
            case R.id.tv_task_apply:
                if(currentTab == OrderTab.ONE) {
                    return;
                }
                selectTab(OrderTab.ONE);
                taskOrderFragment.onVisibilityChanged(true);
                break;
            case R.id.tv_recruit_apply:
                if(currentTab == OrderTab.TWO) {
                    return;
                }
                selectTab(OrderTab.TWO);
                recruitOrderFragment.onVisibilityChanged(true);
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect only if called before initView runs.
     */
    public void setBackVisible(boolean visible) {
        this.backVisible = visible;
    }


}
